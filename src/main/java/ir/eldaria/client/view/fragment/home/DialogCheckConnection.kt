/*
 * Runs a readiness check before the user starts work: internet reachability, the GPS provider, a
 * reachable center server and a complete profile, each shown on its own card. onCreateView first
 * tests the internet and greys out every card; if online, the start text runs startCheck, which
 * sets the three status flags and then redraws the GPS, center and order cards from them. The
 * accept button asks the server for a sample order. A handler placed in App.testMissionHandler
 * turns the button into a close button once that mission arrives, and onDismiss clears the
 * handler.
 */
package ir.eldaria.client.view.fragment.home

import android.Manifest
import android.app.ActionBar
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.api.WebServiceFactory
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ResponseProfileDetail
import ir.eldaria.client.databinding.DialogCheckConnectionBinding
import ir.eldaria.client.helper.MissionTestHandler
import ir.eldaria.client.helper.tracker.Position
import ir.eldaria.client.helper.tracker.PositionProvider
import ir.eldaria.client.helper.tracker.PositionProviderFactory
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import retrofit2.Call

/**
 * Full-screen dialog fragment built with newInstance so it receives an Interaction delegate.
 */
class DialogCheckConnection : DialogFragmentBase() {
    private lateinit var binding: DialogCheckConnectionBinding
    /**
     * startCheck sets these flags and checkGps, checkCenter and checkOrder only read them. The
     * public setters can change a flag, but the next startCheck overwrites all three.
     */
    private var orderStatus = false
    private var gpsStatus = false
    private var centerStatus = false
    private lateinit var delegate: Interaction

    fun getOrderStatus(): Boolean {
        return orderStatus
    }

    fun setOrderStatus(orderStatus: Boolean) {
        this.orderStatus = orderStatus
    }

    fun getGpsStatus(): Boolean {
        return gpsStatus
    }

    fun setGpsStatus(gpsStatus: Boolean) {
        this.gpsStatus = gpsStatus
    }

    fun getCenterStatus(): Boolean {
        return centerStatus
    }

    fun setCenterStatus(centerStatus: Boolean) {
        this.centerStatus = centerStatus
    }

    /**
     * Clears the global handler so a mission that arrives after closing no longer reaches this
     * dialog's binding.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        App.testMissionHandler = null
    }

    /**
     * The internet check runs synchronously before the view is returned, so creating the view can
     * wait up to the 1500 ms lookup timeout. setDefaultStateAll runs after it, so the cards are
     * grey until startCheck.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.dialog_check_connection, container, false)
        binding = DialogCheckConnectionBinding.bind(rootView)
        binding.imgBack.setOnClickListener { v -> dismiss() }
        checkInternet()
        setDefaultStateAll()
        binding.btnAccept.setOnClickListener { v -> getSampleMission() }
        // Stays registered until onDismiss. It is the only code that re-enables the accept button
        // after getSampleMission disables it.
        App.testMissionHandler = object : MissionTestHandler {
            override fun onNewMission(orderId: String) {
                // Skips the update when the dialog is not visible. runOnUiThread moves the button
                // change onto the main thread whichever thread calls onNewMission.
                if (isVisible()) {
                    requireActivity().runOnUiThread(Runnable {
                        binding.btnAccept.setEnabled(true)
                        binding.btnAccept.setText("تبریک! همه چیز‌ آماده است. برگشت و شروع کار")
                        // The accept button now closes the dialog instead of asking for another
                        // sample order.
                        binding.btnAccept.setOnClickListener { v -> dismiss() }
                    })
                }
            }
        }
        return rootView
    }

    /**
     * Called from a click listener, so all of its work, including the HTTP request, runs on the
     * main thread. It sets the GPS flag, then the center flag, then the profile flag, and only
     * then draws the cards and the button state.
     */
    private fun startCheck() {
        binding.progress.setVisibility(View.VISIBLE)
        gpsStatus = false
        // Without fine-location permission the provider is not queried: gpsStatus stays false and
        // the delegate is not called.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val manager: LocationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gpsStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!gpsStatus) {
                // The delegate is only set through newInstance, so a dialog recreated by the
                // system has none and only shows the GPS card as failed.
                if (::delegate.isInitialized) delegate.onGpsActivation()
            }
        }
        binding.tvStartOnline.setText("کمی صبر کنید")
        // The request below runs on the calling thread, so the thread policy is relaxed first;
        // otherwise StrictMode's network-on-main-thread check can reject it. Its timeouts cap the
        // wait at about 1.5 s each, as for the name lookup.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // Only an exact 200 counts as reachable, so a 204 gives false. Any thrown exception, such
        // as a timeout or a malformed URL, also gives false.
        centerStatus = try {
            val urlc = URL(WebServiceFactory.otherServer ?: "https://center.example").openConnection() as HttpURLConnection
            urlc.connectTimeout = 1500
            urlc.readTimeout = 1500
            (urlc.responseCode == HttpURLConnection.HTTP_OK).also { urlc.disconnect() }
        } catch (e: Exception) {
            false
        }
        val usernameLoad: String = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("user_name", "")
        val user: ResponseProfileDetail = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile()!!
        // Orders are allowed only when the saved user name, the national code and both vehicle
        // registration parts are all non-empty. For example, a profile with a national code but an
        // empty 5-digit part shows the complete-profile card and sets orderStatus to false.
        if (!user.nationalCode.isNullOrEmpty() && usernameLoad.length > 0) {
            if (!user.vehicleRegCode3Digit.isNullOrEmpty()) {
                if (!user.vehicleRegCode5Digit.isNullOrEmpty()) {
                    binding.linCompleteProfile.setVisibility(View.GONE)
                    orderStatus = true
                } else {
                    orderStatus = false
                    binding.linCompleteProfile.setVisibility(View.VISIBLE)
                }
            } else {
                orderStatus = false
                binding.linCompleteProfile.setVisibility(View.VISIBLE)
            }
        } else {
            orderStatus = false
            binding.linCompleteProfile.setVisibility(View.VISIBLE)
        }
        // The complete-profile card only closes the dialog; it does not open any profile screen.
        binding.linCompleteProfile.setOnClickListener { v -> dismiss() }
        // Must run after all three flags are set, because these methods draw the cards from the
        // flags and do not recompute them.
        checkGps()
        checkCenter()
        checkOrder()
        // All three checks must pass. For example, GPS on, center reachable and an incomplete
        // profile give true && true && false, so the button stays disabled.
        binding.btnAccept.setEnabled(orderStatus && gpsStatus && centerStatus)
        binding.tvStartOnline.setText("بررسی مجدد")
        binding.progress.setVisibility(View.GONE)
    }

    /**
     * Puts every card into its unchecked look. INVISIBLE keeps the icon's space so the layout does
     * not shift when the icon appears.
     */
    private fun setDefaultStateAll() {
        binding.crdGps.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.gray4))
        binding.tvGpsNone.setVisibility(View.VISIBLE)
        binding.linGpsStatus.setVisibility(View.GONE)
        binding.imgStatusGps.setVisibility(View.INVISIBLE)
        binding.crdCenter.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.gray4))
        binding.tvCenterNone.setVisibility(View.VISIBLE)
        binding.linCenterStatus.setVisibility(View.GONE)
        binding.imgStatusServer.setVisibility(View.INVISIBLE)
        binding.crdOrder.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.gray4))
        binding.tvOrderNone.setVisibility(View.VISIBLE)
        binding.linOrderStatus.setVisibility(View.GONE)
        binding.imgStatusOrder.setVisibility(View.INVISIBLE)
    }

    /**
     * Draws the order card from orderStatus alone: the green color and tick when eligible, the red
     * color and red circle otherwise.
     */
    private fun checkOrder() {
        binding.tvOrderNone.setVisibility(View.GONE)
        binding.imgStatusOrder.setVisibility(View.VISIBLE)
        binding.linOrderStatus.setVisibility(View.VISIBLE)
        if (orderStatus) {
            binding.crdOrder.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.secondary))
            binding.tvOrderStatus.setText("موفق")
            binding.tvOrderStatusDetail.setText("شما واجد دریافت سفارش هستید.")
            binding.imgStatusOrder.setImageResource(R.drawable.circle_tick)
        } else {
            binding.crdOrder.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.red))
            binding.tvOrderStatus.setText("ناموفق")
            binding.tvOrderStatusDetail.setText("شما واجد دریافت سفارش نیستید.")
            binding.imgStatusOrder.setImageResource(R.drawable.circle_red)
        }
    }

    private fun checkCenter() {
        binding.tvCenterNone.setVisibility(View.GONE)
        binding.imgStatusServer.setVisibility(View.VISIBLE)
        binding.linCenterStatus.setVisibility(View.VISIBLE)
        if (centerStatus) {
            binding.crdCenter.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.secondary))
            binding.tvCenterStatus.setText("موفق")
            binding.tvCenterStatusDetail.setText("ارتباط با مرکز برقرار است.")
            binding.imgStatusServer.setImageResource(R.drawable.circle_tick)
        } else {
            binding.crdCenter.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.red))
            binding.tvCenterStatus.setText("ناموفق")
            binding.tvCenterStatusDetail.setText("ارتباط با مرکز برقرار نشده است.")
            binding.imgStatusServer.setImageResource(R.drawable.circle_red)
        }
    }

    /**
     * When GPS is on, this also asks for one location fix. startCheck hides the spinner right
     * after this returns, and each listener callback hides it again when it fires.
     */
    private fun checkGps() {
        binding.progress.setVisibility(View.VISIBLE)
        binding.tvGpsNone.setVisibility(View.GONE)
        binding.imgStatusGps.setVisibility(View.VISIBLE)
        binding.linGpsStatus.setVisibility(View.VISIBLE)
        if (gpsStatus) {
            binding.crdGps.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.secondary))
            binding.tvGpsStatus.setText("موفق")
            binding.tvGpsStatusDetail.setText("موقعیت مکانی به درستی دریافت می‌شود.")
            binding.imgStatusGps.setImageResource(R.drawable.circle_tick)
            // The card is already green before any fix arrives. A fix only adds its accuracy to
            // the detail text and does not change gpsStatus.
            PositionProviderFactory.create(App.getAppContext(), object : PositionProvider.PositionListener {
                override fun onPositionUpdate(position: Position) {
                    // Two decimals, so an accuracy of 5.5 shows as 5.50.
                    binding.tvGpsStatusDetail.setText("موقعیت مکانی به درستی دریافت می‌شود. دقت: ${String.format("%.2f", position.accuracy)} متر")
                    binding.progress.setVisibility(View.GONE)
                }

                override fun onLocation(position: Position) {
                    binding.tvGpsStatusDetail.setText("موقعیت مکانی به درستی دریافت می‌شود. دقت: ${String.format("%.2f", position.accuracy)} متر")
                    binding.progress.setVisibility(View.GONE)
                }

                // A location error only shows a long toast. The card stays green because the GPS
                // flag was already set from the provider state.
                override fun onPositionError(error: Throwable) {
                    Toast.makeText(App.getAppContext(), error.message, Toast.LENGTH_LONG).show()
                    binding.progress.setVisibility(View.GONE)
                }
            }).requestSingleLocation()
        } else {
            binding.crdGps.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.red))
            binding.tvGpsStatus.setText("ناموفق")
            binding.tvGpsStatusDetail.setText("موقعیت مکانی شما دریافت نمی‌شود.")
            binding.progress.setVisibility(View.GONE)
            binding.imgStatusGps.setImageResource(R.drawable.circle_red)
        }
    }

    /**
     * True only when an active network exists and reports connected; no active network gives
     * false.
     */
    private val isNetworkConnected: Boolean
        private get() {
            val cm: ConnectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (cm.activeNetworkInfo != null) {
                cm.activeNetworkInfo!!.isConnected
            } else false
        }

    /**
     * Resolves the host of WebServiceFactory.otherServer, or google.com when that is null, on a
     * single background thread, and waits at most timeOut ms. For example, with timeOut 1500 a
     * lookup taking 2 s throws TimeoutException, inetAddress stays null, and the result is false.
     */
    private fun internetConnectionAvailable(timeOut: Long): Boolean {
        var inetAddress: InetAddress? = null
        val executor = Executors.newSingleThreadExecutor()
        try {
            val future: Future<InetAddress?> = executor.submit(Callable<InetAddress?> {
                var resolved: InetAddress? = null
                try {
                    // An unknown host is caught inside the task, so the future completes with null
                    // rather than failing.
                    resolved = InetAddress.getByName(WebServiceFactory.otherServer?.let { URL(it).host } ?: "google.com")
                } catch (e: UnknownHostException) {
                }
                resolved
            })
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS)
            future.cancel(true)
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        } catch (e: TimeoutException) {
        }
        // Also ends a lookup still running after a timeout
        executor.shutdownNow()
        // True only when an address was resolved and its text form is non-empty.
        return !(inetAddress == null || inetAddress!!.getHostAddress().equals(""))
    }

    /**
     * On Android 10 (Q) and later this opens the system internet connectivity panel. Older
     * versions try the phone app's network setting screen directly.
     */
    private fun showInternetSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.setClassName("com.android.phone",
                    "com.android.phone.NetworkSetting")
            // Not every phone has that activity; the wireless settings stand in for it.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }
    }

    /**
     * Both the connection state and the name lookup must succeed. The result decides what the
     * start text does: run startCheck when online, or open network settings when offline.
     */
    private fun checkInternet() {
        binding.progress.setVisibility(View.VISIBLE)
        if (isNetworkConnected && internetConnectionAvailable(1500)) {
            binding.tvOnline.setText("شما آنلاین هستید.")
            binding.crdOnline.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.secondary))
            binding.tvStartOnline.setText("شروع بررسی")
            binding.progress.setVisibility(View.GONE)
            // The start text is bound to startCheck only on the online path, so the full check is
            // reachable only after this test passes.
            binding.tvStartOnline.setOnClickListener { v -> startCheck() }
        } else {
            binding.tvOnline.setText("شما آنلاین نیستید.")
            binding.tvStartOnline.setText("بررسی اتصال اینترنت")
            binding.progress.setVisibility(View.GONE)
            binding.tvStartOnline.setOnClickListener { v -> showInternetSetting() }
            binding.crdOnline.setCardBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.red))
        }
    }

    /**
     * Requests a sample order for the saved profile's vehicleId. Success disables the button and
     * waits for the mission handler set in onCreateView to re-enable it. The loading view shown
     * here is hidden in onResult.
     */
    private fun getSampleMission() {
        showLoading()
        val user: ResponseProfileDetail? = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile()
        val webServiceFactory: WebServiceFactory = getRetrofitService()
        val call: Call<Any> = webServiceFactory.getSampleOrder(user!!.vehicleId.toString())
        val base = ApiBase()
        base.execute(call, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                binding.btnAccept.setText("منتظر دریافت نوتیفیکشن از سرور")
                binding.btnAccept.setEnabled(false)
            }

            override fun onFailed(error: String) {
                showToast(error, this@DialogCheckConnection)
            }

            override fun onLogOut() {
                logOut()
            }

            // A conflict response is ignored; the button stays as it was.
            override fun onConflict() {}
            override fun onResult(code: Int) {
                hideLoading()
            }
        })
    }

    /**
     * Makes the window full-screen, transparent and centered. The soft input mode is set twice and
     * the later call wins, so the keyboard starts hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.setCancelable(true)
        dialog!!.window!!.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        dialog!!.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Back can still cancel the dialog, but a touch outside it does not.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Implemented by the host to react when the GPS provider is turned off during startCheck.
     */
    interface Interaction {
        fun onGpsActivation()
    }

    companion object {
        /**
         * The delegate is stored in a field, not in the empty arguments bundle, so a copy rebuilt
         * from arguments has no delegate.
         */
        fun newInstance(delegate: Interaction): DialogCheckConnection {
            val fragment = DialogCheckConnection()
            val args = Bundle()
            fragment.delegate = delegate
            fragment.setArguments(args)
            return fragment
        }
    }
}
