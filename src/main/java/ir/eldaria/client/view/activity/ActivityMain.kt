/*
 * Hosts the main screen: a four-page pager (home map, history, profile, messages) switched by a
 * custom bottom bar, under a header whose status text toggles the vehicle between online and
 * offline. Holding the status text runs a countdown; when it ends, onStatusChange reports the new
 * state through setVehicleStatus, updates appIsOnlineLive and the stored status, and starts or
 * stops TrackingService, activity-transition updates and, below Android 12, a repeating alarm.
 * While online and resumed, a refresh countdown and checkUnseenMission call each other in a loop
 * that polls the server for open missions and stores their ids in the database. The home
 * fragment's onMapReady attaches the observer for those ids. onResume reapplies the status and
 * restarts polling, and onPause halts it through isCanRefreshMissionTimer.
 */
package ir.eldaria.client.view.activity

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.yariksoffice.lingver.Lingver
import ir.eldaria.client.App
import ir.eldaria.client.App.Companion.appIsOnlineLive
import ir.eldaria.client.App.Companion.getAppContext
import ir.eldaria.client.App.Companion.isDark
import ir.eldaria.client.App.Companion.isShowMessage
import ir.eldaria.client.App.Companion.isOnMainActivity
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ModelMissionFreight
import ir.eldaria.client.dao.model.ModelMissionIds
import ir.eldaria.client.dao.model.ModelMissionPickupPoint
import ir.eldaria.client.dao.model.ModelMissionPickupPointAddress
import ir.eldaria.client.dao.model.ModelMissionPickupPointAddressPosition
import ir.eldaria.client.dao.model.RequestVehicleStatus
import ir.eldaria.client.dao.model.ResponseMissionHistory
import ir.eldaria.client.dao.model.ResponsePublic
import ir.eldaria.client.databinding.ActivityMainBinding
import ir.eldaria.client.helper.Constant
import ir.eldaria.client.helper.ViewPagerAdapter
import ir.eldaria.client.helper.tracker.BatteryOptimizationHelper
import ir.eldaria.client.helper.tracker.PositionProviderFactory
import ir.eldaria.client.helper.tracker.TrackingService
import ir.eldaria.client.helper.tracker.TransitionsReceiver
import ir.eldaria.client.view.fragment.history.FragmentHistory
import ir.eldaria.client.view.fragment.home.DialogCheckConnection
import ir.eldaria.client.view.fragment.home.DialogPermission
import ir.eldaria.client.view.fragment.home.FragmentHome
import ir.eldaria.client.view.fragment.messages.FragmentMessages
import ir.eldaria.client.view.fragment.mission.FragmentMissionList
import ir.eldaria.client.view.fragment.profile.FragmentProfile
import org.osmdroid.util.GeoPoint

class ActivityMain : ActivityBase() {


    /**
     * Request code 4 that getNotificationPermission passes to requestPermissions along with
     * NOTIFICATION_PERMISSION.
     */
    private val NOTIFICATION_REQUEST_PERMISSIONS = 4
    private val NOTIFICATION_PERMISSION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * Assigned on each actRecognitionApi call. It stays unset if tracking never started, which is
     * why stopTransition checks isInitialized before using it.
     */
    private lateinit var mActivityTransitionsPendingIntent: PendingIntent
    /**
     * Null until the first actRecognitionApi call registers it. The null check there prevents a
     * second registration, and onDestroy unregisters only when it is set.
     */
    private var transitionsReceiver: TransitionsReceiver? = null
    /**
     * Page 0 of the pager. Its onMapReady callback builds fragmentMissionList and starts observing
     * mission ids, so neither exists before the map has loaded.
     */
    internal lateinit var frgHome: FragmentHome
    private lateinit var frgMessages: FragmentMessages
    private lateinit var frgHistory: FragmentHistory
    private lateinit var frgProfile: FragmentProfile
    /**
     * Created in the home fragment's onMapReady and placed in frmContainer. Reading it before then
     * throws, because it is lateinit.
     */
    lateinit var fragmentMissionList: FragmentMissionList
    /**
     * The selected bottom-bar tab. changeMenu draws the bar from it, and onBackPressed uses it to
     * choose between returning home and exiting.
     */
    internal var currentMenu = MainMenus.MENU_HOME
    internal lateinit var binding: ActivityMainBinding
    /**
     * True while the hold-to-toggle countdown runs. It stops a repeated ACTION_DOWN from starting
     * another timer, and onTick cancels the timer as soon as it turns false.
     */
    private var isOnStatusChanging = false
    private lateinit var animationCountDown: Animation
    /**
     * Polling countdown of length App.CHECK_MISSION_TIMER. startCounterRefresh cancels the
     * previous one before creating a new one, so at most one runs.
     */
    lateinit var countDownTimerRefresh: CountDownTimer
    /**
     * Hold-to-toggle countdown of length App.ACTIVATE_SERVICE. Its onFinish flips the online
     * status.
     */
    lateinit var countDownTimerEnable: CountDownTimer
    /**
     * Set by the first back press on the home tab and cleared after App.EXIT_INTERVAL. A back
     * press while it is set leaves the activity.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Assigned only below Android 12, in onCreate. Every later use sits behind the same SDK check,
     * because outside it this lateinit field is unset.
     */
    private lateinit var alarmManager: AlarmManager
    private lateinit var alarmIntent: PendingIntent
    /**
     * False from onPause until onResume. While false, checkUnseenMission returns at once, and a
     * running refresh countdown cancels itself on its next tick.
     */
    private var isCanRefreshMissionTimer = true
    private var isUpdatingStatusSwitch = false
    /**
     * Gates showPermissionDialog so that the dialog fragment is shown only between onResume and
     * onPause.
     */
    var isMainActivityVisible: Boolean = false

    /**
     * Builds the screen in a fixed order: header and bottom-bar listeners first, then the
     * fragments and their delegates, then the pager adapter. The order in which pages are added
     * (home 0, history 1, profile 2, messages 3) is what every setCurrentItem index in this class
     * relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is laid out edge to edge, drawing behind the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        super.onCreate(savedInstanceState)
        // Forces light mode only when isDark is false. Otherwise the current default night mode is
        // left unchanged.
        if (!isDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        animationCountDown = AnimationUtils.loadAnimation(getAppContext(), R.anim.scale_up)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pins the app locale to en-US through Lingver, whatever the device language.
        Lingver.getInstance().setLocale(this, "en", "US");
        // Fetches the base configuration at most once per interval; see getBaseData.
        getBaseData()
        // Below Android 12, a repeating alarm restarts TrackingService. The alarm manager and its
        // PendingIntent are built here once, and startTrackingService and stopTrackingService
        // reuse them. From Android 8 on, the intent must start a foreground service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val tracking = Intent(this, TrackingService::class.java)
            alarmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PendingIntent.getForegroundService(this, 0, tracking, PendingIntent.FLAG_IMMUTABLE)
            else PendingIntent.getService(this, 0, tracking, PendingIntent.FLAG_IMMUTABLE)
        }
        // Request notification permission for displaying notifications
        getNotificationPermission()
        // Starts as true. onResume's checkAppStatus later reapplies the value held here through
        // onStatusChange.
        appIsOnlineLive.value = true
        initHeaderBar()
        initBottomBar()
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // Setup is deferred to onMapReady. The mission list fragment goes into frmContainer, and
        // the current-mission-id stream is observed with this activity as the owner.
        frgHome = FragmentHome.newInstance(object : FragmentHome.Interaction {
            override fun onMapReady() {
                fragmentMissionList = FragmentMissionList.newInstance(
                    MissionListInteraction(
                        this@ActivityMain
                    )
                )
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frmContainer, fragmentMissionList).commit()
                App.db.appDao().getCurrentMissionIds()?.observe(
                    this@ActivityMain, LifecycleObserverAdapter(
                        MissionIdsHandler(this@ActivityMain)
                    )
                )
            }
        })
        frgMessages = FragmentMessages()
        frgHistory = FragmentHistory()
        frgProfile = FragmentProfile()
        // Set delegate for profile interactions
        frgProfile.delegate = object : FragmentProfile.OnProfileDelegate {
            // Rebuilds the profile image URL from the stored user id and loads it, with a Bearer
            // token header, into both the inactive and the active profile icon. Memory and disk
            // caches are skipped so the new avatar replaces the old one instead of a cached copy.
            // The !! means a missing stored profile throws here.
            override fun onChangeAvatar() {
                // Refresh profile image in bottom bar when user changes avatar
                val userData =
                    SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()!!
                val profileId = userData.id
                // Uses WebServiceFactory.otherServer when it is set, otherwise the built-in
                // default base URL, and appends profile/image/<id>.
                val imageUrl = "${ir.eldaria.client.dao.api.WebServiceFactory.otherServer ?: "http://backend.example/public/api/"}profile/image/$profileId"
                val glideUrl = GlideUrl(
                    imageUrl, LazyHeaders.Builder().addHeader(
                        "Authorization",
                        "Bearer ${
                            SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad(
                                "token", ""
                            )
                        }"
                    ).build()
                )
                Glide.with(applicationContext).load(glideUrl).thumbnail(0.05f)
                    .skipMemoryCache(true).placeholder(R.drawable.loading_image_white)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_image)
                    .into(binding.bottomBar.imgMenuProfile)
                Glide.with(applicationContext).load(glideUrl).thumbnail(0.05f)
                    .skipMemoryCache(true).placeholder(R.drawable.loading_image_white)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_image)
                    .into(binding.bottomBar.imgMenuProfileActive)
            }

            // Asks for confirmation through exitFromAccountDialog and runs exitFromAccount only
            // from its callback.
            override fun onExitAccount() {
                // Handle exit from account in ActivityMain context
                exitFromAccountDialog {
                    exitFromAccount()
                }
            }
        }
        // Set delegate for messages back navigation
        frgMessages.delegate = object : FragmentMessages.OnMessagesListener {
            // Performs the same steps as a back press on a non-home tab: switch to page 0 and show
            // the header again, since hideAllViews hid it.
            override fun onBack() {
                // Return to home screen
                currentMenu = MainMenus.MENU_HOME
                changeMenu()
                binding.linHeader.visibility = View.VISIBLE
                binding.viewPagerMain.setCurrentItem(0, false)
            }
        }
        // Load profile image in bottom bar
        val userData = SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()
        if (userData != null) {
            Glide.with(applicationContext)
                .load("${ir.eldaria.client.dao.api.WebServiceFactory.otherServer ?: "http://backend.example/public/api/"}profile/image/${userData.id}")
                .thumbnail(0.05f).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.no_image).into(binding.bottomBar.imgMenuProfile)
            Glide.with(applicationContext)
                .load("${ir.eldaria.client.dao.api.WebServiceFactory.otherServer ?: "http://backend.example/public/api/"}profile/image/${userData.id}")
                .thumbnail(0.05f).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.no_image).into(binding.bottomBar.imgMenuProfileActive)
        }
        // Insertion order sets the page indices: home 0, history 1, profile 2, messages 3.
        adapter.addFragment(frgHome, "frgHome")
        adapter.addFragment(frgHistory, "frgHistory")
        adapter.addFragment(frgProfile, "frgProfile")
        adapter.addFragment(frgMessages, "messages")
        // A limit of 4 keeps every page's fragment alive, so switching tabs does not rebuild them.
        binding.viewPagerMain.offscreenPageLimit = 4
        binding.viewPagerMain.adapter = adapter
    }

    /**
     * Shows the re-center hint at most once per user. The pref help_recenter_icon holds
     * view_<userId>, for example view_42, and the hint appears whenever the stored value differs.
     * A missing profile uses id 0, so a different user who logs in sees the hint again.
     */
    private fun showHelpReCenter() {
        val userData = SharedPreferencesHelper(getAppContext()).getCurrentUserDataFullProfile()
        val userId = userData?.id ?: 0
        if (SharedPreferencesHelper(App.context.get()!!).sharedPreferencesLoad(
                "help_recenter_icon", ""
            ) != "view_$userId"
        ) {
            TapTargetView.showFor(
                this,
                TapTarget.forView(
                    binding.headerBar.imgReCenter,
                    "در صورتی که مایل هستید تمام نقاط بار  جاری در یک نگاه دیده شود این گزینه را کلیک کنید."
                ).outerCircleColor(R.color.primary).outerCircleAlpha(0.8f)
                    .targetCircleColor(R.color.white).titleTextSize(21)
                    .titleTextColor(R.color.white)
                    .drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(true)
                    .targetRadius(20),
                HelpReCenterListener()
            )
        }
    }

    /**
     * Uses the same once-per-user check as showHelpReCenter, keyed on help_pan_icon. Tapping the
     * target saves the flag and then calls showHelpReCenter, so the two hints appear one after the
     * other.
     */
    private fun showHelpPan() {
        val userData = SharedPreferencesHelper(getAppContext()).getCurrentUserDataFullProfile()
        val userId = userData?.id ?: 0
        if (SharedPreferencesHelper(App.context.get()!!).sharedPreferencesLoad(
                "help_pan_icon", ""
            ) != "view_$userId"
        ) {
            TapTargetView.showFor(
                this,
                TapTarget.forView(
                    binding.headerBar.imgLocation,
                    "در صورت فعال بودن نقشه با حرکت شما جابجا می‌شود. برای خاموش کردن روی این گزینه نگه دارید. با یکبار کلیک روی این گزینه مکان جاری شما نمایش داده میشود."
                ).outerCircleColor(R.color.primary).outerCircleAlpha(0.8f)
                    .targetCircleColor(R.color.white).titleTextSize(21)
                    .titleTextColor(R.color.white)
                    .drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(true)
                    .targetRadius(20), object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        val userData =
                            SharedPreferencesHelper(getAppContext()).getCurrentUserDataFullProfile()
                        val userId = userData?.id ?: 0
                        SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave(
                            "help_pan_icon", "view_$userId"
                        )
                        showHelpReCenter()
                    }
                }
            )
        }
    }

    /**
     * Posted to the UI thread so callers on other threads, such as message handlers, can use it.
     * The spinner shown here is hidden by MissionDataResponseHandler.
     */
    internal fun getMissionDataAndHandleIt(
        orderId: String, bodyDataFromFcm: String = "", isUpdate: Boolean = false, isCancel: Boolean = false
    ) {
        HandlerUtils.runOnUiThread {
            binding.headerBar.progressStatus.visibility = View.VISIBLE
            // Only orderId is used for the request itself. All the arguments are passed unchanged
            // to MissionDataResponseHandler.
            val retService = retrofitService.getOrderDetail(orderId)
            ApiBase().execute(
                retService, MissionDataResponseHandler(isUpdate, this@ActivityMain, isCancel, bodyDataFromFcm, orderId)
            )
        }
    }
    private fun setHeader(txt: String) {
        binding.tvHeader.text = txt
    }

    /**
     * Hides the home-only overlays and the header when leaving the home tab. Returning home
     * restores linHeader, and changeMenu restores frmContainer, while crdConnection comes back
     * only when onStatusChange shows it.
     */
    private fun hideAllViews() {
        binding.linPleaseOnline.visibility = View.GONE
        binding.crdNoOrder.visibility = View.GONE
        binding.crdConnection.visibility = View.GONE
        binding.linHeader.visibility = View.GONE
        binding.frmContainer.visibility = View.GONE
    }

    /**
     * Exits in two steps on the home tab: the first press sets doubleBackToExitPressedOnce and
     * shows a snackbar, and a second press within App.EXIT_INTERVAL runs the default back action.
     * On any other tab, back returns to home and never exits.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
        } else {
            when (currentMenu) {
                MainMenus.MENU_HOME -> {
                    doubleBackToExitPressedOnce = true
                    showSnack(getString(R.string.global_exit_title))
                    // Clears the flag after the interval, so a later single press again needs
                    // confirmation.
                    Handler(Looper.getMainLooper()).postDelayed({
                        doubleBackToExitPressedOnce = false
                    }, App.EXIT_INTERVAL)
                }

                else -> {
                    currentMenu = MainMenus.MENU_HOME
                    changeMenu()
                    binding.linHeader.visibility = View.VISIBLE
                    binding.viewPagerMain.setCurrentItem(0, false)
                }
            }
        }
    }

    /**
     * Wraps the text in a white font tag and renders it as HTML. The action button calls
     * finishAffinity, which closes this activity and those below it in the task that share its
     * affinity.
     */
    private fun showSnack(str: String) {
        val snackBar = Snackbar.make(
            binding.root,
            HtmlCompat.fromHtml("<font color=\"#ffffff\">$str</font>", HtmlCompat.FROM_HTML_MODE_LEGACY),
            Snackbar.LENGTH_SHORT
        ).setAction(getString(R.string.global_backExit)) {
            finishAffinity()
        }.setActionTextColor(Color.YELLOW)

        snackBar.show()
    }

    /**
     * Tabs of the bottom bar. Only changeMenu and the back handling read them.
     */
    enum class MainMenus {
        MENU_HOME, MENU_HISTORY, MENU_PROFILE, MENU_MESSAGES
    }

    /**
     * Wires the header buttons. This runs before frgHome is assigned in onCreate, so listeners
     * that reach frgHome depend on being triggered later.
     */
    private fun initHeaderBar() {
        // Holding the status text runs the countdown; lifting the finger early cancels it.
        binding.tvHeader.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleTogglePress()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelToggleCountdown()
            }
            // Returning true consumes every touch, so the text view gets no click or long-click of
            // its own.
            true
        }
        binding.headerBar.imgLocation.visibility = View.VISIBLE
        binding.headerBar.imgReCenter.visibility = View.VISIBLE
        binding.headerBar.imgReCenter.setOnClickListener {
            frgHome.reCenterMap()
        }
        binding.headerBar.imgLocation.setOnClickListener {
            // A new provider is built for each tap and is given a HeaderPositionListener bound to
            // this activity.
            val positionProvider = PositionProviderFactory.create(
                getAppContext(), HeaderPositionListener(
                    this@ActivityMain
                )
            )
            positionProvider.requestSingleLocation()
        }
        binding.headerBar.imgMenu.setOnClickListener {
            // frgHome is lateinit and is assigned after initHeaderBar runs, so this check avoids
            // an exception for a tap that arrives before it is set.
            if (::frgHome.isInitialized) frgHome.advanceStatus()
        }
        binding.headerBar.imgNotif.setOnClickListener {
            // Does the same as the messages tab in the bottom bar, plus an explicit first data
            // load in the messages fragment.
            currentMenu = MainMenus.MENU_MESSAGES
            changeMenu()
            binding.viewPagerMain.setCurrentItem(3, false)
            frgMessages.getDataFromServerFirstTime()
            hideAllViews()
        }
        binding.imgCloseNews.setOnClickListener {
            binding.crdNews.visibility = View.GONE
        }
        
        // Long press on the notification icon stores mock missions for testing
        binding.headerBar.imgNotif.setOnLongClickListener {
            // Random base for the mock order ids
            val baseOrderId =  (8000..12000).random()
            // Four missions, each with one origin stop, one destination stop and a fixed order
            // state.
            val mockMissions = listOf(
                createMockMission(baseOrderId+1, "بار شماره یک", "تهران، میدان آزادی", 35.699739, 51.338097, "کرج، میدان شهدا", 35.839467, 50.963658, "DISPATCHING"),
                createMockMission(baseOrderId+2, "بار شماره دو", "تهران، پل ستارخان", 35.711768, 51.316894, "تهران، میدان ولیعصر", 35.715298, 51.404343, "WAIT_FOR_PICKUP_FREIGHT"),
                createMockMission(baseOrderId+3, "بار شماره سه", "تهران، میدان ونک", 35.758619, 51.403818, "تهران، شهرک غرب", 35.757110, 51.372694, "DELIVERING"),
                createMockMission(baseOrderId+4, "بار شماره چهار", "تهران، میدان توحید", 35.700901, 51.303166, "تهران، اکباتان", 35.702085, 51.326532, "WAIT_FOR_PICKUP_FREIGHT")
            )
            // A click listener already runs on the UI thread, so runOnUiThread runs this block
            // immediately.
            runOnUiThread {
                // Existing missions are deleted first, so the stored set is exactly these four.
                App.db.appDao().deleteAllMission()
                for (mission in mockMissions) {
                    App.db.appDao().insertMission(mission)
                }
                App.getApp(application).toaster("${mockMissions.size} بار  تستی ایجاد شد!")
                // Only the first mission is drawn: one marker per stop, and the map is centered on
                // its first stop when firstStopPoint is not null.
                val mission = mockMissions.first()
                frgHome.clearMap()
                for (point in mission.stopPoints) {
                    frgHome.addMarker(
                        GeoPoint(point.address.position.latitude, point.address.position.longitude),
                        point.address.addressText
                    )
                }
                val firstStopPoint = mission.firstStopPoint
                if (firstStopPoint != null) {
                    frgHome.mapSetPosition(
                        GeoPoint(
                            firstStopPoint.address.position.latitude,
                            firstStopPoint.address.position.longitude
                        )
                    )
                }
                // Then polls the server as a normal refresh would. It returns early when offline
                // or paused.
                checkUnseenMission()
            }
            true
        }
    }

    /**
     * Builds an in-memory mission for testing. Stop ids are orderId*10+1 and orderId*10+2, so 9001
     * gives 90011 and 90012, and nextStopPointId points at the first stop. The phone suffix is
     * orderId % 100 with no padding, so 9001 appends 1 and 9050 appends 50. The freight and stop
     * codes embed currentTimeMillis, and the freight price and payable are independent random
     * values in 50000..150000.
     */
    private fun createMockMission(
        orderId: Int,
        orderTitle: String,
        originAddress: String,
        originLatitude: Double,
        originLongitude: Double,
        destinationAddress: String,
        destinationLatitude: Double,
        destinationLongitude: Double,
        orderState: String
    ): ModelMission {
        // Create start pickup point
        val startPickupPoint = ModelMissionPickupPoint(
            address = ModelMissionPickupPointAddress(
                refrenceCode = "ADDR-${orderId}-1",
                addressText = originAddress,
                position = ModelMissionPickupPointAddressPosition(originLatitude, originLongitude),
                description = "مبدا",
                isPositionApproved = true
            ),
            phoneNumber = "091212345${orderId % 100}",
            description = "نقطه شروع",
            actualArrivalDateTime = null,
            actualDepartureDateTime = null,
            totalPrice = 50000,
            totalPayable = 50000,
            id = orderId * 10 + 1,
            priority = 1,
            pickupFreightCodes = arrayListOf("MOCK-$orderId-${System.currentTimeMillis()}"),
            deliveryFreightCodes = ArrayList()
        )

        // Create end pickup point (destination)
        val endPickupPoint = ModelMissionPickupPoint(
            address = ModelMissionPickupPointAddress(
                refrenceCode = "ADDR-${orderId}-2",
                addressText = destinationAddress,
                position = ModelMissionPickupPointAddressPosition(destinationLatitude, destinationLongitude),
                description = "مقصد",
                isPositionApproved = true
            ),
            phoneNumber = "091298765${orderId % 100}",
            description = "نقطه پایان",
            actualArrivalDateTime = null,
            actualDepartureDateTime = null,
            totalPrice = 50000,
            totalPayable = 50000,
            id = orderId * 10 + 2,
            priority = 2,
            pickupFreightCodes = ArrayList(),
            deliveryFreightCodes = arrayListOf("MOCK-$orderId-${System.currentTimeMillis()}")
        )

        // Create mock mission
        return ModelMission(
            orderId = orderId,
            freights = arrayListOf(
                ModelMissionFreight(
                    freightState = "READY_FOR_PICKUP",
                    referenceCode = "MOCK-$orderId-${System.currentTimeMillis()}",
                    receiptCode = "RCP-$orderId",
                    price = (50000..150000).random().toDouble(),
                    payable = (50000..150000).random().toDouble(),
                    description = orderTitle
                )
            ),
            stopPoints = arrayListOf(startPickupPoint, endPickupPoint),
            orderState = orderState,
            description = orderTitle,
            title = orderTitle,
            totalPrice = "50000",
            totalPayable = "50000",
            requestDate = System.currentTimeMillis().toString(),
            firstPickupTime = null,
            lastDeliveryTime = null,
            vehicleReferenceCode = "TEST-VEH-$orderId",
            vehicleId = 100,
            nextStopPointId = orderId * 10 + 1,
            lastArrivedPoint = null,
            lastFreightReferenceCode = null,
            timerCounter = 0,
            isMissionBurned = false
        )
    }

    /**
     * Runs one pass of mission polling. It skips when offline, when paused or when no profile is
     * stored. Otherwise it asks for this vehicle's missions in READY_FOR_DISPATCH or DISPATCHING
     * and records their ids in the database. onResult restarts the refresh countdown, whose
     * onFinish calls back here, so polling continues until one of the early returns stops it.
     */
    private fun checkUnseenMission() {
        if (!(appIsOnlineLive.value ?: false)) return
        if (!isCanRefreshMissionTimer) return
        // The isInitialized checks here and in onResult keep this from throwing if it runs before
        // onCreate has assigned binding.
        if (::binding.isInitialized) binding.headerBar.progressStatus.visibility = View.VISIBLE
        val userData = SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()
        if (userData == null) {
            if (::binding.isInitialized) binding.headerBar.progressStatus.visibility = View.GONE
            return
        }
        val service = retrofitService.getMyLastUnDoMission(
            userData.vehicleId.toString(),
            "READY_FOR_DISPATCH",
            "DISPATCHING"
        )
        ApiBase().execute(service, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                try {
                    // The response is serialized back to a JSON tree and parsed as
                    // ResponseMissionHistory. asJsonObject throws for a response that is not a
                    // JSON object, and that case lands in the catch below.
                    val rootJsonObject = Gson().toJsonTree(response).asJsonObject
                    val rootJson = rootJsonObject.toString()
                    val modelMissionHistory = Gson().fromJson(
                        rootJson,
                        ResponseMissionHistory::class.java
                    )
                    if (modelMissionHistory.result.isNotEmpty()) {
                        val multiMission =
                            SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad(
                                "multi_mission", false
                            )
                        // With multi_mission on, every returned mission id is stored. Otherwise
                        // only the last element of the result list is stored.
                        if (multiMission) {
                            modelMissionHistory.result.forEach {
                                val modelIds = ModelMissionIds(
                                    orderId = it.orderId,
                                    sentTime = System.currentTimeMillis().toString(),
                                    status = it.orderState,
                                    description = ""
                                )
                                App.db.appDao().insertMissionIds(modelIds)
                            }
                        } else {
                            val modelIds = ModelMissionIds(
                                orderId = modelMissionHistory.result.last().orderId,
                                sentTime = System.currentTimeMillis().toString(),
                                status = modelMissionHistory.result.last().orderState,
                                description = ""
                            )
                            App.db.appDao().insertMissionIds(modelIds)
                        }
                    }
                } catch (e: Exception) {
                    // Any response serializes, also one that is not a JSON object
                    val rootJson = Gson().toJsonTree(response).toString()
                    // Reports the vehicle id together with the raw JSON, so the payload that
                    // failed to parse can be inspected.
                    reportMalformedJson(
                        userData.vehicleId.toString(),
                        "Exception in getMyLastUnDoMission: ${e.message}",
                        rootJson
                    )
                    App.getApp(application).toaster(
                        getString(R.string.malformed_data, " _ ") + "\n" + e.message, this@ActivityMain
                    )
                }
            }

            // Only shows the error. Restarting the countdown is left to onResult.
            override fun onFailed(error: String) {
                App.getApp(application).toaster(error)
            }

            override fun onConflict() {

            }

            override fun onLogOut() {
            }

            // Closes the polling loop: hides the spinner and starts the next countdown, which
            // calls checkUnseenMission again when it finishes.
            override fun onResult(code: Int) {
                if (::binding.isInitialized) binding.headerBar.progressStatus.visibility = View.GONE
                startCounterRefresh()
            }
        })
    }

    /**
     * Runs when going online while first_run is still true. It asks for missions already
     * PICKED_UP, WAIT_FOR_DELIVERY_FREIGHT or DELIVERED so their ids are stored too. Unlike
     * checkUnseenMission, it stores every returned id whatever multi_mission says, and it does not
     * restart polling.
     */
    private fun checkOldMissionsAndUpdateDatabaseAfterLogin() {//after login and 1st time use this method
        binding.headerBar.progressStatus.visibility = View.VISIBLE
        val userData = SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()
        if (userData == null) {
            binding.headerBar.progressStatus.visibility = View.GONE
            return
        }
        val service = retrofitService.getMyLastMissionForAuth(
            userData.vehicleId.toString(),
            "PICKED_UP",
            "WAIT_FOR_DELIVERY_FREIGHT",
            "DELIVERED"
        )
        ApiBase().execute(service, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                // first_run is cleared on any success before parsing, so a response that fails to
                // parse is not requested again.
                SharedPreferencesHelper(getAppContext()).sharedPreferencesSave(
                    "first_run", false
                )
                try {
                    val rootJsonObject = Gson().toJsonTree(response).asJsonObject
                    val rootJson = rootJsonObject.toString()
                    val modelMissionHistory = Gson().fromJson(
                        rootJson,
                        ResponseMissionHistory::class.java
                    )
                    if (modelMissionHistory.result.isNotEmpty()) {
                        modelMissionHistory.result.forEach {
                            val modelIds = ModelMissionIds(
                                orderId = it.orderId,
                                sentTime = System.currentTimeMillis().toString(),
                                status = it.orderState,
                                description = ""
                            )
                            App.db.appDao().insertMissionIds(modelIds)
                        }
                    }
                } catch (e: Exception) {
                    // Any response serializes, also one that is not a JSON object
                    val rootJson = Gson().toJsonTree(response).toString()
                    reportMalformedJson(
                        userData.vehicleId.toString(),
                        "Exception in checkOldMissionsAndUpdateDatabaseAfterLogin: ${e.message}", rootJson
                    )
                    App.getApp(application).toaster(
                        getString(R.string.malformed_data, " _ ") + "\n" + e.message, this@ActivityMain
                    )
                }
            }

            override fun onFailed(error: String) {
                App.getApp(application).toaster(error)
            }

            override fun onConflict() {
        
            }

            override fun onLogOut() {

            }

            override fun onResult(code: Int) {
                binding.headerBar.progressStatus.visibility = View.GONE
            }
        })
    }

    /**
     * Applies an online or offline state. When isNeedToRefreshServer is true, it first asks
     * setVehicleStatus to report the state. Then, without waiting for the reply, it sets
     * appIsOnlineLive, stores the status and updates the header, the cards and tracking. The
     * server callback later writes the confirmed state again and starts or stops polling.
     */
    private fun onStatusChange(onActive: Boolean, isNeedToRefreshServer: Boolean = true) {
        if (isNeedToRefreshServer) {
            // This call must come before appIsOnlineLive is assigned below. setVehicleStatus sends
            // a request only when the requested state differs from appIsOnlineLive, so reversing
            // the order would suppress every request.
            setVehicleStatus(onActive, object : OnVehicleStatus {
                override fun onSuccess(isOn: Boolean) {
                    appIsOnlineLive.value = isOn
                    SharedPreferencesHelper(getAppContext()).setAppStatus(isOn)
                    // Going online starts polling and, on the first run after login, loads older
                    // missions once.
                    if (isOn) {
                        startCounterRefresh()
                        if (SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad(
                                "first_run", true
                            )
                        ) {
                            checkOldMissionsAndUpdateDatabaseAfterLogin()
                        }
                    } else {
                        // Going offline stops the refresh countdown and hides its progress bar.
                        // The isInitialized check covers a countdown that never started.
                        if (::countDownTimerRefresh.isInitialized) {
                            countDownTimerRefresh.cancel()
                            binding.headerBar.progressTimer.visibility = View.GONE
                        }
                    }
                    // stopTrackingService hides imgLocation, so the pan hint is skipped whenever
                    // tracking has been stopped.
                    if (binding.headerBar.imgLocation.visibility == View.VISIBLE) {
                        showHelpPan()
                    }
                }

                override fun onFailed() {

                }
            })
        }
        // Set locally right away, ahead of the server reply, so the UI reflects the request at
        // once.
        appIsOnlineLive.value = onActive
        resetStatusSwitchState()
        SharedPreferencesHelper(getAppContext()).setAppStatus(
            appIsOnlineLive.value ?: false
        )
        if (onActive) {
            setHeader(getString(R.string.on))
            binding.linPleaseOnline.visibility = View.GONE
            binding.crdConnection.visibility = View.GONE
            // startTrackingService can reverse this: when a permission is missing, it calls
            // onStatusChange(false, true).
            startTrackingService()
        } else {
            stopTrackingService()
            setHeader(getString(R.string.offline))
            // The connection card is shown only on the home tab. Other tabs keep their overlays
            // hidden.
            if (currentMenu == MainMenus.MENU_HOME) {
                binding.crdConnection.visibility = View.VISIBLE
                binding.linPleaseOnline.visibility = View.GONE
            }
            binding.crdNoOrder.visibility = View.GONE
        }
    }

    /**
     * Start counter and status for get new mission
     */
    private fun startCounterMissionGetting() {
        // Any earlier hold countdown is cancelled, so two timers never tick at once.
        if (::countDownTimerEnable.isInitialized) countDownTimerEnable.cancel()
        // Ticks once a second for App.ACTIVATE_SERVICE ms, and each tick pulses the remaining
        // seconds. For example, 2999 ms left shows (2 % 60) + 1 = 3. The % 60 wraps the display
        // for counts above a minute.
        countDownTimerEnable = object : CountDownTimer(App.ACTIVATE_SERVICE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.linPleaseOnline.visibility = View.GONE
                // Lifting the finger clears isOnStatusChanging. The next tick then hides the
                // number and stops the timer.
                if (isOnStatusChanging) {
                    binding.tvCountDown.visibility = View.VISIBLE
                    val sec = (millisUntilFinished / 1000).toInt() % 60 + 1
                    binding.tvCountDown.startAnimation(animationCountDown)
                    binding.tvCountDown.text = sec.toString()
                } else {
                    binding.tvCountDown.visibility = View.GONE
                    countDownTimerEnable.cancel()
                }
            }

            // The hold lasted the full countdown, so the current state is flipped (online goes
            // offline, offline goes online) and reported to the server.
            override fun onFinish() {
                isOnStatusChanging = false
                binding.tvCountDown.visibility = View.GONE
        val isOnline = !(appIsOnlineLive.value ?: false)
        onStatusChange(isOnline, true)
            }
        }.start()
    }

    /**
     * Handles ACTION_DOWN on the status text. Going online requires every permission and GPS to be
     * on; if either is missing, it shows the permission dialog or the GPS prompt and starts no
     * countdown. Going offline, or a null status, starts the countdown with no checks.
     * isOnStatusChanging keeps a repeated press from starting a second timer.
     */
    private fun handleTogglePress() {
        Constant.log("ACTION_DOWN")
        if (appIsOnlineLive.value == false) {
            if (isHaveAllPermission()) {
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    checkGPSEnable()
                    resetStatusSwitchState()
                } else if (!isOnStatusChanging) {
                    isOnStatusChanging = true
                    startCounterMissionGetting()
                }
            } else {
                showPermissionDialog()
                resetStatusSwitchState()
            }
        } else {
            if (!isOnStatusChanging) {
                isOnStatusChanging = true
                startCounterMissionGetting()
            }
        }
    }

    /**
     * Runs when the finger lifts or the gesture is cancelled. It stops a running hold countdown
     * before onFinish, so no status change happens.
     */
    private fun cancelToggleCountdown() {
        Constant.log("UP/CANCEL")
        if (isOnStatusChanging) {
            if (::countDownTimerEnable.isInitialized) {
                countDownTimerEnable.cancel()
                isOnStatusChanging = false
                binding.tvCountDown.visibility = View.GONE
            }
        }
    }

    private fun resetStatusSwitchState() {
        isUpdatingStatusSwitch = false
    }

    /**
     * Starts the polling countdown only while online. The progress bar counts down from 100: sec =
     * (ms/1000) % 120 + 1 and value = sec*100/120. For example, 59500 ms left gives sec 60 and
     * value 50, and 999 ms left gives sec 1 and value 0.
     */
    private fun startCounterRefresh() {
        if (!(appIsOnlineLive.value ?: false)) return
        if (::countDownTimerRefresh.isInitialized) countDownTimerRefresh.cancel()
        countDownTimerRefresh = object : CountDownTimer(App.CHECK_MISSION_TIMER, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.headerBar.progressTimer.visibility = View.VISIBLE
                // After onPause, the next tick hides the bar and cancels the timer, so onFinish
                // and its checkUnseenMission never run.
                if (isCanRefreshMissionTimer) {
                    val sec = (millisUntilFinished / 1000).toInt() % 120 + 1
                    val value = sec * 100 / 120
                    binding.headerBar.progressTimer.setProgress(value)
                } else {
                    binding.headerBar.progressTimer.visibility = View.GONE
                    countDownTimerRefresh.cancel()
                }
            }

            override fun onFinish() {
                binding.headerBar.progressTimer.visibility = View.GONE
                checkUnseenMission()
            }
        }.start()
    }

    /**
     * Each tab sets currentMenu, redraws the bar and moves the pager without animation. Tabs other
     * than home also hide the home overlays and the header. The method ends by selecting home, so
     * the bar starts in a drawn state.
     */
    private fun initBottomBar() {
        binding.bottomBar.relMenuHome.setOnClickListener {
            currentMenu = MainMenus.MENU_HOME
            changeMenu()
            binding.viewPagerMain.setCurrentItem(0, false)
            binding.linHeader.visibility = View.VISIBLE
        }
        binding.bottomBar.relMenuList.setOnClickListener {
            currentMenu = MainMenus.MENU_HISTORY
            changeMenu()
            binding.viewPagerMain.setCurrentItem(1, false)
            hideAllViews()
        }
        binding.bottomBar.relMenuMessages.setOnClickListener {
            currentMenu = MainMenus.MENU_MESSAGES
            changeMenu()
            binding.viewPagerMain.setCurrentItem(3, false)
            hideAllViews()
        }
        binding.bottomBar.relProfile.setOnClickListener {
            currentMenu = MainMenus.MENU_PROFILE
            changeMenu()
            binding.viewPagerMain.setCurrentItem(2, false)
            hideAllViews()
        }
        currentMenu = MainMenus.MENU_HOME
        changeMenu()

        // The connection card opens the connection dialog, or the permission dialog when a
        // permission is missing.
        binding.crdConnection.setOnClickListener {
            showCheckConnection()
        }
    }

    private fun showCheckConnection() {
        if (isHaveAllPermission()) {
            DialogCheckConnection.newInstance(object : DialogCheckConnection.Interaction {
                override fun onGpsActivation() {
                    checkGPSEnable()
                }
            }).show(supportFragmentManager, "connection")
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Resets all four tab icons to their inactive look, then activates the one for currentMenu.
     * frmContainer, which holds the mission list, is visible only on the home tab.
     */
    internal fun changeMenu() {
        binding.bottomBar.imgMenuHomeActive.visibility = View.INVISIBLE
        binding.bottomBar.relMenuHomeDisable.visibility = View.VISIBLE
        binding.bottomBar.imgMenuListActive.visibility = View.INVISIBLE
        binding.bottomBar.relMenuListDisable.visibility = View.VISIBLE
        binding.bottomBar.imgMenuMessagesActive.visibility = View.INVISIBLE
        binding.bottomBar.relMenuMessagesDisable.visibility = View.VISIBLE
        binding.bottomBar.relMenuProfileActive.visibility = View.INVISIBLE
        binding.bottomBar.relMenuProfileDisable.visibility = View.VISIBLE
        when (currentMenu) {
            MainMenus.MENU_HOME -> {
                binding.bottomBar.imgMenuHomeActive.visibility = View.VISIBLE
                binding.bottomBar.relMenuHomeDisable.visibility = View.INVISIBLE
                binding.frmContainer.visibility = View.VISIBLE
            }

            MainMenus.MENU_HISTORY -> {
                binding.bottomBar.imgMenuListActive.visibility = View.VISIBLE
                binding.bottomBar.relMenuListDisable.visibility = View.INVISIBLE
                binding.frmContainer.visibility = View.GONE
            }

            MainMenus.MENU_MESSAGES -> {
                binding.bottomBar.imgMenuMessagesActive.visibility = View.VISIBLE
                binding.bottomBar.relMenuMessagesDisable.visibility = View.INVISIBLE
                binding.frmContainer.visibility = View.GONE
            }

            MainMenus.MENU_PROFILE -> {
                binding.bottomBar.relMenuProfileActive.visibility = View.VISIBLE
                binding.bottomBar.relMenuProfileDisable.visibility = View.INVISIBLE
                binding.frmContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The toast is always shown, but the dialog only while the activity is visible. Showing a
     * dialog fragment after the activity state has been saved throws IllegalStateException.
     */
    private fun showPermissionDialog() {
        App.getApp(this)
            .toaster("لطفا دسترسی های مورد نیاز را ابتدا تایید کنید.")
        if (isMainActivityVisible){
            DialogPermission.newInstance(PermissionDialogClose)
                .show(supportFragmentManager, "dialogPermission")
        }
    }

    /**
     * Checks permissions in order: fine location; notifications from Android 13; then activity
     * recognition and background location from Android 10. The first missing one returns false.
     * Only when all of these pass, and from Android 10, BatteryOptimizationHelper.requestException
     * is called with this activity, and a true result also counts as not ready.
     */
    private fun isHaveAllPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(
                App.context.get()!!, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED

        ) {
            return false
        }  else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED

        )
        { return false }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isRequest = BatteryOptimizationHelper()
                .requestException(this@ActivityMain, false)
            if (isRequest) {
                return false
            }
        }
        return true
    }

    /**
     * Prompts that GPS is off. Confirming checks location settings for a high-accuracy request. On
     * success, GpsSettingsResponseListener takes over. On a resolvable failure, the system dialog
     * is launched with request code 5, and if that intent cannot be sent, the location settings
     * screen opens instead. Cancelling just closes the prompt.
     */
    private fun checkGPSEnable() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("جی پی اس دستگاه خاموش است. لطفا برای شروع کار آن را روشن نمایید.")
            .setCancelable(false).setPositiveButton("تایید") { _, _ ->
                val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 100)
                    .setWaitForAccurateLocation(false)
                    .setMinUpdateIntervalMillis(50)
                    .setMaxUpdateDelayMillis(100)
                    .build()
                val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                val client = LocationServices.getSettingsClient(this)
                client.checkLocationSettings(builder.build())
                    .addOnSuccessListener(this, GpsSettingsResponseListener(this))
                    .addOnFailureListener(this) { exception ->
                        if (exception is ResolvableApiException) {
                            try {
                                exception.startResolutionForResult(
                                    this@ActivityMain,
                                    5
                                )
                            } catch (sendEx: IntentSender.SendIntentException) {
                                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            }
                        }
                    }
            }.setNegativeButton("انصراف") { dialog, _ ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }


    /**
     * Starts tracking only when every permission check passes: it shows the header location
     * buttons, registers activity transitions and starts TrackingService in the foreground. Below
     * Android 12 it also schedules the alarm, which wakes the device and repeats inexactly at
     * App.ALARM_MANAGER_INTERVAL. When a check fails, it shows the permission dialog and switches
     * to offline.
     */
    internal fun startTrackingService() {
        if (isHaveAllPermission()) {
            binding.headerBar.imgLocation.visibility = View.VISIBLE
            binding.headerBar.imgReCenter.visibility = View.VISIBLE
            actRecognitionApi()
            ContextCompat.startForegroundService(
                this@ActivityMain,
                Intent(this@ActivityMain, TrackingService::class.java)
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    App.ALARM_MANAGER_INTERVAL.toLong(),
                    App.ALARM_MANAGER_INTERVAL.toLong(),
                    alarmIntent
                )
            }
        } else {
            showPermissionDialog()
            // Switching to offline here also runs stopTrackingService, through onStatusChange.
            onStatusChange(false, true)
        }
    }

    /**
     * Requests enter and exit events for WALKING and STILL, delivered as
     * App.TRANSITIONS_RECEIVER_ACTION broadcasts to the receiver registered below.
     */
    private fun actRecognitionApi() {
        val request = ArrayList<ActivityTransition>()
        request.add(
            ActivityTransition.Builder().setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build()
        )
        request.add(
            ActivityTransition.Builder().setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build()
        )
        request.add(
            ActivityTransition.Builder().setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build()
        )
        request.add(
            ActivityTransition.Builder().setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build()
        )
        // From Android 14, a mutable PendingIntent that wraps an implicit intent is rejected
        // unless FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT is set. Being mutable lets the recognition
        // service add its result to the broadcast.
        mActivityTransitionsPendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.getBroadcast(
                    this, 0, Intent(App.TRANSITIONS_RECEIVER_ACTION),
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                )!!
            } else {
                PendingIntent.getBroadcast(
                    this, 0, Intent(App.TRANSITIONS_RECEIVER_ACTION), PendingIntent.FLAG_IMMUTABLE
                )!!
            }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver is
        // registered once, and unregistered in onDestroy.
        if (transitionsReceiver == null) ContextCompat.registerReceiver(
            this,
            TransitionsReceiver().also { transitionsReceiver = it },
            IntentFilter(App.TRANSITIONS_RECEIVER_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val activityTransitionRequest = ActivityTransitionRequest(request)
        val task = ActivityRecognition.getClient(this)
            .requestActivityTransitionUpdates(
                activityTransitionRequest,
                mActivityTransitionsPendingIntent
            )
        // Success is handled by ActRecognitionApiCallback. A failure is only logged, and tracking
        // continues without transition events.
        task.addOnSuccessListener(ActRecognitionApiCallback())
            .addOnFailureListener {
                Constant.log("Transitions Api could NOT be registered: $it")
            }
    }

    /**
     * Removes transition updates for the PendingIntent from the last actRecognitionApi call. It
     * does nothing if that method never ran.
     */
    private fun stopTransition() {
        if (::mActivityTransitionsPendingIntent.isInitialized) {
            val task = ActivityRecognition.getClient(this)
                .removeActivityTransitionUpdates(mActivityTransitionsPendingIntent)
            task.addOnSuccessListener(StopTransitionLogger)
                .addOnFailureListener {
                    Constant.log("Transitions could not be unregistered: $it")
                }
        }
    }

    /**
     * Reverses startTrackingService: hides the location buttons, cancels the alarm below Android
     * 12 and stops TrackingService. The receiver and the transition updates stay registered until
     * onDestroy.
     */
    private fun stopTrackingService() {
        binding.headerBar.imgLocation.visibility = View.GONE
        binding.headerBar.imgReCenter.visibility = View.GONE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            alarmManager.cancel(alarmIntent)
        }
        stopService(Intent(this, TrackingService::class.java))
    }

    /**
     * Activity-transition updates are removed here, and isOnMainActivity is cleared so other code
     * knows this screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // transitionsReceiver is non-null only after actRecognitionApi has registered it, so an
        // activity that never tracked skips unregistering.
        transitionsReceiver?.let { unregisterReceiver(it) }
        stopTransition()
        isOnMainActivity = false
    }

    /**
     * Reapplies the status, marks the screen visible, re-enables polling and starts the countdown,
     * which returns early while offline.
     */
    override fun onResume() {
        super.onResume()
        checkAppStatus()
        isMainActivityVisible = true
        isOnMainActivity = true
        isCanRefreshMissionTimer = true
        startCounterRefresh()

        // When isShowMessage is set, this opens the messages tab after a one-second delay and
        // clears the flag, so it fires only once.
        if (isShowMessage) {
            Handler(Looper.getMainLooper()).postDelayed({
                isShowMessage = false
                currentMenu = MainMenus.MENU_MESSAGES
                changeMenu()
                binding.viewPagerMain.setCurrentItem(3, false)
                frgMessages.getDataFromServerFirstTime()
                hideAllViews()
            }, 1000)
        }
        // check if have mission in database
        val missions = App.db.appDao().getAllMissions()
        if (missions.isNullOrEmpty()) {
            checkUnseenMission()
        }
    }

    /**
     * Calls getAppStatus, then reapplies appIsOnlineLive through onStatusChange. Because the
     * requested state then equals appIsOnlineLive, setVehicleStatus sends nothing, and only the
     * header, the cards and tracking are brought into line.
     */
    private fun checkAppStatus() {
        SharedPreferencesHelper(getAppContext()).getAppStatus()
        onStatusChange(appIsOnlineLive.value ?: false, true)
    }

    /**
     * Stops polling: the running countdown cancels itself on its next tick, and checkUnseenMission
     * returns early.
     */
    override fun onPause() {
        super.onPause()
        isCanRefreshMissionTimer = false
        isMainActivityVisible = false
    }

    /**
     * Callback passed to VehicleStatusResponseHandler. onStatusChange uses onSuccess to receive
     * the server-confirmed state.
     */
    interface OnVehicleStatus {
        fun onSuccess(isOn: Boolean)
        fun onFailed()
    }

    /**
     * Reports ON or OFF for the stored vehicle id. Unless isForce is true, it skips the call when
     * the state already matches appIsOnlineLive. For example, status true with appIsOnlineLive
     * false sends ON, while status true with it true sends nothing. With no stored profile, it
     * hides the spinner and returns without calling the delegate.
     */
    private fun setVehicleStatus(status: Boolean, delegate: OnVehicleStatus, isForce: Boolean = false) {
        if (isForce || (appIsOnlineLive.value
                ?: false) != status
        ) {
            binding.headerBar.progressStatus.visibility = View.VISIBLE
            val userData = SharedPreferencesHelper(getAppContext()).getCurrentUserDataFullProfile()
            if (userData == null) {
                binding.headerBar.progressStatus.visibility = View.GONE
                return
            }
            val call = retrofitService.setVehicleStatus(
                userData.vehicleId.toString(),
                RequestVehicleStatus((if (status) "ON" else "OFF"))
            )
            ApiBase().execute(
                call, VehicleStatusResponseHandler(delegate, this@ActivityMain)
            )
        }
    }

    /**
     * Only queries the status. VehicleStatusResponseHandler handles the result and the spinner.
     */
    private fun getVehicleStatus( delegate: OnVehicleStatus) {
        binding.headerBar.progressStatus.visibility = View.VISIBLE
        val userData = SharedPreferencesHelper(getAppContext()).getCurrentUserDataFullProfile()
        if (userData == null) {
            binding.headerBar.progressStatus.visibility = View.GONE
            return
        }
        val call = retrofitService.getVehicleStatus(userData.vehicleId.toString())
        ApiBase().execute(
            call, VehicleStatusResponseHandler(delegate, this@ActivityMain)
        )
    }

    /**
     * Asks only from Android 13, where posting notifications is a runtime permission, and only
     * when the permission is not already granted.
     */
    private fun getNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(App.context.get()!!, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(NOTIFICATION_PERMISSION, NOTIFICATION_REQUEST_PERMISSIONS)
        }
    }

    /**
     * Refreshes global settings from the server once the stored update time is older than the
     * interval, and hands the parsed result to saveGlobalSetting.
     */
    private fun getBaseData() {
        val lastUpdateTime = SharedPreferencesHelper(getAppContext()).sharedPreferencesLoad(
            "global_update_time", "0"
        ).toLong()//get from SharedPref
        // This is one hour: 60*60*1000 = 3,600,000 ms. The stored default "0"
        // makes the first launch always fetch. The time is saved only on success, so a failed
        // fetch is retried on the next onCreate.
        val updateInterval: Long = 60 * 60 * 1000
        if (System.currentTimeMillis() - lastUpdateTime > updateInterval) {
            val call = retrofitService.getBaseConfig()
            ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {
                    // Serializes the response back through a Gson tree and parses it as
                    // ResponsePublic.
                    val rootJsonObject = Gson().toJsonTree(response).asJsonObject
                    val rootJson = rootJsonObject.toString()
                    val rp: ResponsePublic =
                        Gson().fromJson(rootJson, ResponsePublic::class.java)
        SharedPreferencesHelper(getAppContext()).sharedPreferencesSave(
            "global_update_time",
            System.currentTimeMillis().toString()
        )
        SharedPreferencesHelper(getAppContext()).saveGlobalSetting(rp.result)
                }

                override fun onFailed(error: String) {
        // A failure only shows a toast, so the stored update time keeps its old value.
        App.getApp(this@ActivityMain).toaster(error)
                }

                override fun onConflict() {

                }

                override fun onLogOut() {

                }

                override fun onResult(code: Int) {
                }

            })
        }
    }
}
