/*
 * Application subclass that sets up process-wide state at startup and offers shared helpers to the
 * rest of the app. On creation it keeps a weak reference to the application context, opens the
 * Room database, sets the locale and font, may turn on the crash screen, and reads the device ID
 * and version numbers. When a network is connected, it also starts Firebase and fetches the
 * messaging token. Most state lives in the companion object and is read statically, but db,
 * context, typeFaceRegular, toast and builder are lateinit and can only be read after they are
 * assigned. The logout, toast and dialog helpers are instance methods, so callers first get the
 * App through getApp.
 */
package ir.eldaria.client

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex

import cat.ereza.customactivityoncrash.config.CaocConfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.yariksoffice.lingver.Lingver

import ir.eldaria.client.dao.db.RoomDB
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelListWithArrow
import ir.eldaria.client.helper.Constant
import ir.eldaria.client.helper.MissionTestHandler
import ir.eldaria.client.view.activity.ActivitySplash

import java.lang.ref.WeakReference
import java.lang.reflect.Field

import me.leolin.shortcutbadger.ShortcutBadger

import org.osmdroid.util.GeoPoint

open class App : Application() {

    /**
     * Process-wide values shared statically. logout only clears preferences, so fields such as
     * fcmId, androidId and myLastKnownLocation keep their values until the process ends.
     */
    companion object {
        const val PERMISSIONS_REQUEST_LOCATION = 2
        const val PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 3
        const val PERMISSION_REQUEST_ACTIVITY_RECOGNITION = 4
        const val ALARM_MANAGER_INTERVAL = 15 * 1000


        var buildVersionPatchNumber = 0
        var currentVersion = 0

        const val TRANSITIONS_RECEIVER_ACTION = "ir.eldaria.clientTRANSITIONS_RECEIVER_ACTION"

        /**
         * ACTIVATE_ACCOUNT works out to 180000 and CHECK_MISSION_TIMER to 120000, while
         * START_MISSION_TIMER is 120, without the factor of 1000 the two above carry.
         */
        const val ACTIVATE_ACCOUNT = 3 * 60 * 1000L
        const val CHECK_MISSION_TIMER = 2 * 60 * 1000L
        const val START_MISSION_TIMER = 2 * 60L
        const val ACTIVATE_SERVICE = 20 * 140L

        var testMissionHandler: MissionTestHandler? = null


        /**
         * Any count above zero is shown as the launcher badge number. Zero or a negative count
         * removes the badge instead.
         */
        fun applyBadge(context: Context, count: Int) {
            if (count > 0) {
                ShortcutBadger.applyCount(context, count)
            } else {
                ShortcutBadger.removeCount(context)
            }
        }

        var isShowMenuSetting = false

        var isDark = false

        var PAGE_SIZE  = 20
        var isLiveEdition = false
        /**
         * Created without an initial value, so its value is null until something posts or sets
         * one.
         */
        val appIsOnlineLive = MutableLiveData<Boolean>()

        /**
         * Holds the most recent toast created by either toaster overload. Reading it before any
         * toaster call throws, because it is lateinit.
         */
        lateinit var toast: Toast
        var listOfActiveSystem = ArrayList<ModelListWithArrow>()

        lateinit var db: RoomDB

        /**
         * Each dialog helper replaces this builder, so it only refers to the builder of the last
         * dialog made.
         */
        lateinit var builder: AlertDialog.Builder

        fun hideKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Plain cast that throws ClassCastException if the running Application is not an App.
         */
        fun getApp(context: Application): App {
            return context as App
        }

        fun getApp(context: Activity): App {
            return context.application as App
        }

        /**
         * Dereferences the weak reference with !!. This throws if onCreate has not yet assigned
         * context, or if the referent has been cleared.
         */
        fun getAppContext(): Context {
            return context.get()!!
        }

        lateinit var typeFaceRegular: Typeface
        var splashTimer = 1500L
        var EXIT_INTERVAL = 2000L

        var neshanWebToken = "YOUR_NESHAN_API_KEY"

        var androidId = ""

        var lastUserActivity = "STILL"

        var fcmId = ""

        var myLastKnownLocation: GeoPoint? = null

        var isOnMainActivity = false



        lateinit var context: WeakReference<Context>
        var limitOfDataInApp = 25

        var isShowMessage = false
    }

    /**
     * MultiDex is installed here, before onCreate, so that classes in secondary dex files can be
     * loaded by the startup code that follows.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()


        // Must come first: the crash_send lookup below goes through getAppContext, which reads
        // this reference.
        context = WeakReference(applicationContext)
        db = RoomDB.getDatabase(applicationContext)

        Lingver.init(this, "en")
        // typeFaceRegular has to be assigned before replaceFont runs, since replaceFont reads this
        // lateinit field.
        typeFaceRegular = Typeface.createFromAsset(assets, "ir_sans_medium.ttf")
        replaceFont()

        // The flag defaults to true when never saved. The crash screen configuration is only
        // applied when it has been explicitly stored as false.
        val crashSend = SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad("crash_send", true)
        if (!crashSend) {
            CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .apply()
        }

        //create android ID
        androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        //app build version
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val version = pInfo.versionName
        // Expects at least three numeric dot-separated parts before any dash. For example,
        // "1.4.7-beta" gives a patch number of 7, and the next line gives currentVersion 147. Any
        // other shape throws during onCreate.
        buildVersionPatchNumber = version.split("-")[0].split(".")[2].trim().toInt()
        currentVersion = version.split("-")[0].replace(".","").trim().toInt()

        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Firebase setup is skipped entirely when there is no connected active network, or when
        // Constant.isGooglePlayServicesAvailable returns false. Any exception inside the block is
        // caught and only printed.
        if (netInfo != null && netInfo.isConnected) {
            if (Constant.isGooglePlayServicesAvailable(applicationContext)){
            try {

                FirebaseApp.initializeApp(applicationContext)
                val mFireBaseAnalytics = FirebaseAnalytics.getInstance(this)
                mFireBaseAnalytics.setUserId(androidId)
                FirebaseMessaging.getInstance().isAutoInitEnabled = true
                // The token arrives asynchronously. On success it is kept in fcmId and saved under
                // KEY_AUTH_FCM. On failure only the error message is logged, and fcmId keeps its
                // previous value.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.e("test",task.exception!!.message!!)
                        return@OnCompleteListener
                    }

                    val token = task.result
                    fcmId = token
                    SharedPreferencesHelper(applicationContext).sharedPreferencesSave("KEY_AUTH_FCM" ,token)
                })
                // Subscribes this device to the "general" messaging topic. The success listener
                // does nothing.
                FirebaseMessaging.getInstance().subscribeToTopic("general")
                    .addOnSuccessListener {
                    }
            }catch (e:Exception){e.printStackTrace()}
            }
        }
    }

    // Replaces the system monospace typeface with the app font
    private fun replaceFont() {
        // Uses reflection on the static MONOSPACE field, so any view that later asks for the
        // monospace typeface receives the app font.
        val mono: Field = Typeface::class.java.getDeclaredField("MONOSPACE")
        mono.setAccessible(true)
        mono.set(null, typeFaceRegular)
    }

    /**
     * Reads the two help-icon preferences before deleteAll and writes them back afterwards. They
     * are the only saved values that survive logout. It then restarts the splash screen and
     * finishes the calling activity.
     */
    fun logout(activity: AppCompatActivity) {
        val panIcon = SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad("help_pan_icon","")
        val recenterIcon = SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad("help_recenter_icon","")

        SharedPreferencesHelper(activity).deleteAll()

        SharedPreferencesHelper(getAppContext()).sharedPreferencesSave("help_pan_icon",panIcon)
        SharedPreferencesHelper(getAppContext()).sharedPreferencesSave("help_recenter_icon",recenterIcon)

        // startActivity is called on the Application rather than on the activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed to launch from a non-activity context.
        startActivity(Intent(activity, ActivitySplash::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.finish()
    }

    /**
     * Same steps as the AppCompatActivity overload, for callers holding a plain Activity.
     */
    fun logout(activity: Activity) {
        val panIcon = SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad("help_pan_icon","")
        val recenterIcon = SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad("help_recenter_icon","")

        SharedPreferencesHelper(activity).deleteAll()

        SharedPreferencesHelper(getAppContext()).sharedPreferencesSave("help_pan_icon",panIcon)
        SharedPreferencesHelper(getAppContext()).sharedPreferencesSave("help_recenter_icon",recenterIcon)

        startActivity(Intent(activity, ActivitySplash::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.finish()
    }

    /**
     * Shows txt.toString() as a short system toast on the application context.
     */
    fun toaster(txt: Any) {
        toast = Toast.makeText(applicationContext, txt.toString(), Toast.LENGTH_SHORT)
        toast.show()
    }


    /**
     * Inflates custom_ui_toast, fills its text view with txt.toString(), and uses that layout as
     * the toast's view. The activity is only used for inflation.
     */
    fun toaster(txt: Any, context: Activity) {

        val inflater: LayoutInflater = context.layoutInflater
        val layout = inflater.inflate(
            R.layout.custom_ui_toast,
            context.findViewById(R.id.toast_layout_root)
        )

        val text: TextView = layout.findViewById(R.id.text)
        text.text = txt.toString()

        toast = Toast.makeText(applicationContext, txt.toString(), Toast.LENGTH_SHORT)
        toast.view = layout
        toast.show()
    }

    /**
     * Information dialog with an empty title. Its single negative button has an empty handler and
     * relies on the dialog's own dismissal.
     */
    fun alertDialog(str: String, context: Context) {
        builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("")
        builder.setCancelable(true)
        builder.setMessage(str)
            .setNegativeButton(getString(R.string.done)) { _, _ -> }
        val alert = builder.create()
        alert.show()
    }

    /**
     * The positive button runs the runnable first and then dismisses the dialog. Back or an
     * outside tap closes it without running anything, because it is cancelable.
     */
    fun alertDialog(str: String, context: Context, msg: String, runnable: Runnable) {

        builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("")
        builder.setCancelable(true)
        builder.setMessage(str)
            .setPositiveButton(msg) { dialog, _ -> run { runnable.run(); dialog.dismiss() } }
        val alert = builder.create()
        alert.show()
    }

    fun alertDialogPositiveCancelable(str: String, context: Context, msg: String, runnable: Runnable) {

        builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("")
        builder.setCancelable(true)
        builder.setMessage(str)
            .setPositiveButton(msg) { dialog, _ -> run { runnable.run(); dialog.dismiss() } }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Two-choice dialog in which each button runs its own runnable before dismissing. Cancelling
     * runs neither.
     */
    fun alertDialogChoose(msg: String, context: Context, positiveTxt: String, negativeTxt: String, runnablePos: Runnable,runnableNeg: Runnable) {
        builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("")
        builder.setCancelable(true)
        builder.setMessage(msg)
            .setPositiveButton(positiveTxt) { dialog, _ -> run { runnablePos.run(); dialog.dismiss() } }
            .setNegativeButton(negativeTxt) { dialog, _ -> run { runnableNeg.run(); dialog.dismiss() } }
        val alert = builder.create()
        alert.show()
    }
}
