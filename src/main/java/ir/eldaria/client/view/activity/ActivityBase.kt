/*
 * Base activity that gives subclasses one shared loading dialog and two server calls. The dialog
 * is created lazily and shown through showLoading. The overload that takes a Call records that
 * request so hideLoading can cancel it on dismiss or user cancel, while the no-argument overload
 * marks the load as not cancellable. Logout and error reporting each show the dialog and hide it
 * in their onResult callback. Both depend on retrofitService, which exists only after
 * onCreate(Bundle) has run.
 */
package ir.eldaria.client.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yariksoffice.lingver.Lingver
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.api.WebServiceFactory
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.RequestOrderError
import ir.eldaria.client.view.dialog.DialogLoading
import retrofit2.Call

open class ActivityBase : AppCompatActivity() {
    /**
     * This holds the last request passed to showLoading(Call). It is never cleared, so hideLoading
     * can still reach it later.
     */
    private var callApi: Call<*>? = null
    /**
     * show() commits its fragment transaction asynchronously, so isAdded can still be false right
     * after it. This flag blocks a second show in that gap.
     */
    private var isShowLoading = false
    private var loadingDF: DialogLoading? = null
    lateinit var showOfflineData: Runnable
    lateinit var retry: Runnable
    private var isCanCancelRequest = true
    lateinit var retrofitService: WebServiceFactory

    /**
     * Android calls this overload only for activities declared to persist across reboots, so the
     * locale is set here only in that case.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        Lingver.getInstance().setLocale(this, "en", "US")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every helper below that calls the server needs this field, and it is assigned only here.
        retrofitService = WebServiceFactory.create(this, true)
    }

    /**
     * Logs out on the server. On success it wipes saved preferences and stored missions but keeps
     * the two help hints, then opens the splash screen and finishes.
     */
    fun exitFromAccount() {
        showLoading()
        val call: Call<Any> = retrofitService.logout()
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                // Keep the help hints across the wipe of saved preferences
                val sharedPreferencesHelper =
                    SharedPreferencesHelper(App.context.get()!!)
                val helpPanIcon =
                    sharedPreferencesHelper.sharedPreferencesLoad("help_pan_icon", "")
                val helpRecenterIcon = sharedPreferencesHelper.sharedPreferencesLoad(
                    "help_recenter_icon",
                    ""
                )
                // The hints are read before deleteAll and written back after it. Reversing this
                // order would lose them.
                SharedPreferencesHelper(App.getAppContext()).deleteAll()
                App.db.appDao().deleteAllMission()
                sharedPreferencesHelper.sharedPreferencesSave("help_pan_icon", helpPanIcon)
                sharedPreferencesHelper.sharedPreferencesSave(
                    "help_recenter_icon",
                    helpRecenterIcon
                )
                val splashIntent = Intent(this@ActivityBase, ActivitySplash::class.java)
                startActivity(splashIntent)
                finish()
            }

            override fun onFailed(error: String) {
                App.getApp(application).toaster(error)
            }

            // This path clears preferences only: the help hints are not kept and missions are not
            // deleted.
            override fun onLogOut() {
                SharedPreferencesHelper(App.getAppContext()).deleteAll()
                val splashIntent = Intent(this@ActivityBase, ActivitySplash::class.java)
                startActivity(splashIntent)
                finish()
            }

            override fun onConflict() {}
            // The dialog is hidden here rather than in onSuccess or onFailed.
            override fun onResult(code: Int) {
                hideLoading()
            }
        })
    }

    fun hideKeyboard() {
        val decorView = window.decorView.rootView
        App.hideKeyboard(this, decorView)
    }

    /**
     * The dialog is built at most once. Its cancel callback goes through hideLoading, which also
     * cancels the recorded call when that is allowed.
     */
    private fun createDialogs() {
        if (loadingDF == null) {
            loadingDF = DialogLoading.newInstance(object : DialogLoading.Interaction {
                override fun onCancel() {
                    hideLoading()
                }
            })
        }
    }

    fun showLoading(currentApiCall: Call<*>) {
        callApi = currentApiCall
        createDialogs()
        // The call is recorded even when the dialog is already showing, so the newest call is the
        // one hideLoading may cancel.
        if (!loadingDF!!.isAdded && !isShowLoading) {
            loadingDF!!.show(supportFragmentManager, "loading")
            isCanCancelRequest = true
            isShowLoading = true
        }
    }

    fun showLoading() {
        // If a cancellable load is already showing, this switches it to non-cancellable. The
        // dialog is not shown again, and hideLoading will then leave its call running.
        isCanCancelRequest = false
        createDialogs()
        if (!loadingDF!!.isAdded && !isShowLoading) {
            loadingDF!!.show(supportFragmentManager, "loading")
            isShowLoading = true
        }
    }

    fun hideLoading() {
        try {
            if (loadingDF != null) {
                loadingDF!!.dismiss()
            }
            if (callApi != null) {
                // A call is cancelled only once it has been executed or enqueued, and only when
                // the current load is cancellable.
                if (callApi!!.isExecuted && isCanCancelRequest) {
                    callApi!!.cancel()
                }
            }
        } catch (e: Exception) {
            // Any exception from dismiss or cancel is printed and swallowed, and the flag below is
            // still reset.
            e.printStackTrace()
        }
        isShowLoading = false
    }

    /**
     * The text is updated only while the dialog is visible. Clearing isShowLoading means the next
     * showLoading relies on isAdded alone to avoid a second show.
     */
    fun changeLoadingText(message: String) {
        if (loadingDF != null && loadingDF!!.isVisible) {
            loadingDF!!.setTextLoading(message)
        }
        isShowLoading = false
    }

    fun showFragment(frg: DialogFragment, tag: String) {
        frg.show(supportFragmentManager, tag)
    }

    /**
     * A BottomSheetDialogFragment is also a DialogFragment, so bottom-sheet arguments resolve to
     * this more specific overload. Both overloads behave the same.
     */
    fun showFragment(frg: BottomSheetDialogFragment, tag: String) {
        frg.show(supportFragmentManager, tag)
    }


    /**
     * The runnable runs only when the user presses yes. Pressing no just dismisses the dialog.
     */
    fun exitFromAccountDialog(runnable: Runnable) {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.global_exit_from_account))
            .setMessage(getString(R.string.global_exit_question))
            .setPositiveButton(
                getString(R.string.global_yes)
            ) { dialog, which -> runnable.run() }
            .setNegativeButton(
                getString(R.string.global_no)
            ) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Sends the vehicle id, the error and the raw JSON to the server. A toast appears only on
     * success, and failures are silent.
     */
    fun reportMalformedJson(vehicleId: String, error: String, jsonText: String) {
        showLoading()
        val call: Call<Any> = retrofitService.setOrderError(vehicleId, RequestOrderError(error, jsonText))
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                App.getApp(application)
                    .toaster("خطا برای بررسی بیشتر به پشتیبانی سرور ارسال شد.")
            }

            override fun onFailed(error: String) {}
            override fun onLogOut() {}
            override fun onConflict() {}
            override fun onResult(code: Int) {
                hideLoading()
            }
        })
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type. For example, List<Foo> arrives
     * intact, where a plain class token would be erased. Being an internal member extension, it
     * can be used only inside this class and its subclasses.
     */
    internal inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson<T>(json, object : TypeToken<T>() {}.type)
}
