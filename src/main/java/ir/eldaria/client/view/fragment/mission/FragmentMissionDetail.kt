/*
 * Shows one delivery mission over a map and walks the courier through its order states. While the
 * order is READY_FOR_DISPATCH or DISPATCHING, a start card runs a countdown whose end time is
 * saved per order in shared preferences, and the start button requests a single position fix. Any
 * other state shows a detail panel whose text and main button follow mission.orderState, and each
 * successful step calls handleMissionFlow again so the panel is rebuilt from the mission. Map
 * drawing, logging and list updates go through the Interaction delegate, while stop and freight
 * actions go to the parent list fragment. Only newInstance sets the mission, delegate, index and
 * parent, so lifecycle methods check the mission before using it.
 */
package ir.eldaria.client.view.fragment.mission

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelDeliveryCode
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ModelMissionFreight
import ir.eldaria.client.dao.model.ModelMissionPickupPoint
import ir.eldaria.client.dao.model.RequestAcceptMission
import ir.eldaria.client.dao.model.RequestAcceptMissionStopPoints
import ir.eldaria.client.dao.model.ResponseMissionResult
import ir.eldaria.client.databinding.DialogMissionDetailBinding
import ir.eldaria.client.helper.Constant
import ir.eldaria.client.helper.HelperPrice
import ir.eldaria.client.helper.map.Route
import ir.eldaria.client.helper.map.RouteLeg
import ir.eldaria.client.helper.tracker.Position
import ir.eldaria.client.helper.tracker.PositionProvider
import ir.eldaria.client.helper.tracker.PositionProviderFactory
import ir.eldaria.client.view.fragment.base.FragmentBase
import java.util.Locale
import org.osmdroid.util.GeoPoint

/**
 * Built through newInstance, which sets its state as plain fields rather than arguments.
 */
class FragmentMissionDetail : FragmentBase() {


    /**
     * Countdown for the acceptance window; startCounter cancels any earlier one before making
     * another, and the start button cancels it when pressed.
     */
    private var countDownTimerEnable: CountDownTimer? = null
    /**
     * Set only by newInstance; handleMissionFlow, onTick, onPause and onResume check isInitialized
     * before touching it.
     */
    internal lateinit var mission: ModelMission
    internal lateinit var delegate: Interaction
    private lateinit var binding: DialogMissionDetailBinding
    /**
     * Position of this mission in the parent list, handed back through onUpdateMission,
     * onProblemClick and missionDone.
     */
    private var index: Int = 0
    private lateinit var parentFragment: FragmentMissionList
    /**
     * Panel size driven by the minimize and maximize icons; starts at NORMAL and each click moves
     * one step along MINIMIZE, NORMAL, FULL_SCREEN.
     */
    private var expandStates = ExpandStates.STATE_NORMAL
    /**
     * Straight-line legs written by routing and read by accept; accept sends per-stop data only
     * when its size equals mission.stopPoints.size.
     */
    var legs: ArrayList<RouteLeg?> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, so the container adds the view itself once onCreateView
        // returns.
        val view = inflater.inflate(
            R.layout.dialog_mission_detail,
            container,
            false
        )

        binding = DialogMissionDetailBinding.bind(view)

        // A TextView marquee scrolls only while the view is selected, so the long name and address
        // fields are marked selected up front.
        binding.tvDestName.isSelected = true
        binding.tvFromDetail.isSelected = true
        binding.tvDestDetail.isSelected = true
        // The binding must exist before this call, since every display path writes to it.
        handleMissionFlow()

        return view
    }

    /**
     * Picks the screen by order state: the two dispatch states get the start card on a cleared
     * map, and any other state gets markers, routing and the detail panel. It does nothing when
     * mission was never set.
     */
    fun handleMissionFlow() {
        if (this::mission.isInitialized) {
            if (mission.orderState == "READY_FOR_DISPATCH" || mission.orderState == "DISPATCHING") {
                delegate.clearMap()
                showMissionStart()
            } else {
                showMapPath()
                showMissionDetail()
            }
        }
    }

    /**
     * Clears the map, adds one numbered marker per stop, then requests a single fix and routes
     * from there to the last stop.
     */
    private fun showMapPath() {
        delegate.clearMap()
        val startPoint = GeoPoint(
            mission.firstStopPoint!!.address.position.latitude,
            mission.firstStopPoint!!.address.position.longitude
        )
        val endPoint = GeoPoint(
            mission.lastStopPoint!!.address.position.latitude,
            mission.lastStopPoint!!.address.position.longitude
        )
        var counter = 0
        for (stopPoint in mission.stopPoints) {
            // Marker numbers start at 1 and follow the list order of mission.stopPoints, while the
            // stop's priority is passed as the title.
            counter++
            val isNotApproved: Boolean = (stopPoint.address.isPositionApproved != null
                    && stopPoint.address.isPositionApproved == false)
            delegate.addMarkerToMap(
                GeoPoint(
                    stopPoint.address.position.latitude,
                    stopPoint.address.position.longitude
                ),
                stopPoint.priority.toString(),
                stopPoint.address.addressText,
                counter,
                stopPoint.isPickupFreight, !isNotApproved
            )
        }
        // The fix arrives in onPositionUpdate and goes to routing; the two lambdas only choose
        // which toast the courier sees.
        PositionProviderFactory.create(
            App.getAppContext(),
            object : PositionProvider.PositionListener {
                override fun onPositionUpdate(position: Position) {
                    routing(
                        position,
                        {
                            showToast("مسیریابی انجام شد.", this@FragmentMissionDetail)
                        },
                        {
                            showToast("امکان مسیریابی وجود ندارد!", this@FragmentMissionDetail)
                        }
                    )
                }

                // Location errors show the failure text with the error message appended, using the
                // app context so the toast needs no attached fragment.
                override fun onPositionError(error: Throwable) {
                    Toast.makeText(
                        App.getAppContext(),
                        "امکان مسیریابی وجود ندارد!" + error.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onLocation(position: Position) {
                }

            }).requestSingleLocation()
    }

    /**
     * Swaps the start card for the detail panel and fills the headline, button text, freight
     * details, contact line and price from orderState and the current stop. It then rewires every
     * button; setOnClickListener replaces the earlier listener, so repeated calls leave one
     * handler per view.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun showMissionDetail() {
        binding.crdNewMission.visibility = View.GONE
        binding.relMissionDetail.visibility = View.VISIBLE
        delegate.onRouteViewChange(true)
        binding.tvReqNumberDetail.text = mission.titleOfMission
        when (mission.orderState) {
            "CANCELED" -> {
                // A canceled order gets no other text here; rejectMission reports it to the server
                // one second later.
                rejectMission()
            }
            "READY_FOR_DISPATCH", "DISPATCHING" -> {
                // Reached only when showMissionDetail runs in a dispatch state, because
                // handleMissionFlow sends these states to the start card.
                binding.tvDestName.text = "حرکت به سمت " + getCurrentStopPoint().address.addressText
                binding.btnNextStepFlow.text = "برای تحویل بسته حرکت کردم"
                binding.tvDetail.text = getCurrentStopPoint().description
                binding.tvReciever.text =
                    "تحویل دهنده: " + getCurrentStopPoint().address.description
                binding.tvPrice.text = "بدون هزینه"
            }
            "WAIT_FOR_PICKUP_FREIGHT" -> {
                binding.tvDestName.text = "تحویل گرفتن از " + getCurrentStopPoint().address.addressText
                binding.btnNextStepFlow.text = "تحویل گرفتم"
                var freightDetail = ""
                // Descriptions of the freights picked up at this stop are joined with three
                // trailing spaces each; with no match the field stays empty.
                for (freight in getCurrentFreightForPickUp(getCurrentStopPoint())) {
                    freightDetail = freightDetail + freight.description + "   "
                }
                binding.tvDetail.text = freightDetail
                binding.tvReciever.text =
                    "تحویل دهنده: " + getCurrentStopPoint().address.description
                binding.tvPrice.text = "بدون هزینه"
            }
            "WAIT_FOR_PICKUP_STOP_POINT" -> {
                binding.tvDestName.text = "حرکت به سمت " + getCurrentStopPoint().address.addressText
                binding.btnNextStepFlow.text = "به مبدأ رسیدم"
                var freightDetail = ""
                for (freight in getCurrentFreightForPickUp(getCurrentStopPoint())) {
                    freightDetail = freightDetail + freight.description + "   "
                }
                binding.tvDetail.text = freightDetail
                binding.tvReciever.text =
                    "تحویل دهنده: " + getCurrentStopPoint().address.description
                binding.tvPrice.text = "بدون هزینه"
            }
            "WAIT_FOR_DELIVERY_FREIGHT" -> {
                binding.tvDestName.text = "تحویل دادن به " + getCurrentStopPoint().address.addressText
                binding.btnNextStepFlow.text = "تحویل دادم"
                var freightDetail = ""
                for (freight in getCurrentFreightForDeliver(getCurrentStopPoint())) {
                    freightDetail = freightDetail + freight.description + "   "
                }
                binding.tvDetail.text = freightDetail
                binding.tvReciever.text =
                    "تحویل گیرنده: " + getCurrentStopPoint().address.description
                // In the delivery branches the price comes from the first freight of the mission,
                // so mission.freights must not be empty here.
                binding.tvPrice.text =
                    HelperPrice.getFormattedPrice(mission.freights[0].payable.toString()) + " ریال"
            }
            "WAIT_FOR_DELIVERY_STOP_POINT" -> {
                binding.tvDestName.text = "حرکت به سمت " + getCurrentStopPoint().address.addressText
                binding.btnNextStepFlow.text = "به مقصد رسیدم"
                var freightDetail = ""
                for (freight in getCurrentFreightForDeliver(getCurrentStopPoint())) {
                    freightDetail = freightDetail + freight.description + "   "
                }
                binding.tvDetail.text = freightDetail
                binding.tvReciever.text =
                    "تحویل گیرنده: " + getCurrentStopPoint().address.description
                binding.tvPrice.text =
                    HelperPrice.getFormattedPrice(mission.freights[0].payable.toString()) + " ریال"
            }
            "DELIVERED" -> {
                // DELIVERED shows the completion text; its button press falls through to
                // missionDone at the end of the click handler.
                binding.tvDestName.text = "تکمیل سفارش"
                binding.btnNextStepFlow.text = "تکمیل و پایان سفارش"
                binding.tvDetail.text = ""
                binding.tvReciever.text =
                    "تحویل گیرنده: " + getCurrentStopPoint().address.description
                binding.tvPrice.text =
                    HelperPrice.getFormattedPrice(mission.freights[0].payable.toString()) + " ریال"
            }
        }

        // The plain label is used unless isPositionApproved is explicitly false, in which case the
        // not-approved string is parsed as HTML so its markup renders.
        binding.tvFromDetail.text = mission.firstStopPoint?.address?.addressText
        if (mission.firstStopPoint?.address?.isPositionApproved != null) {
            if (mission.firstStopPoint?.address?.isPositionApproved == false)
                binding.tvFirstAddress.text = HtmlCompat.fromHtml(
                    ContextCompat.getString(App.getAppContext(), R.string.fromNotApprove), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            else
                binding.tvFirstAddress.text = ContextCompat.getString(App.getAppContext(), R.string.from)
        } else {
            binding.tvFirstAddress.text = ContextCompat.getString(App.getAppContext(), R.string.from)
        }
        // Same rule for the destination label as for the origin.
        binding.tvDestDetail.text = mission.lastStopPoint?.address?.addressText
        if (mission.lastStopPoint?.address?.isPositionApproved != null) {
            if (mission.lastStopPoint?.address?.isPositionApproved == false)
                binding.tvLastAddress.text = HtmlCompat.fromHtml(
                    ContextCompat.getString(App.getAppContext(), R.string.destNotApprove),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            else
                binding.tvLastAddress.text = ContextCompat.getString(App.getAppContext(), R.string.dest)
        } else {
            binding.tvLastAddress.text = ContextCompat.getString(App.getAppContext(), R.string.dest)
        }
        binding.btnCall.setOnClickListener {
            delegate.onCallClick(getCurrentStopPoint(), mission)
        }
        binding.btnRouteText.setOnClickListener {
            delegate.onRouteClick(mission)
        }
        binding.btnProblemText.setOnClickListener {
            delegate.onProblemClick(mission, index)
        }
        binding.btnSupportText.setOnClickListener {
            delegate.onSupportClick(mission)
        }
        // Touches on the main panel go to MissionDetailSwipeListener, which is given the binding.
        binding.relMain.setOnTouchListener(MissionDetailSwipeListener(binding, App.getAppContext()))

        // Minimize steps down one level: FULL_SCREEN goes to NORMAL by hiding the three action
        // buttons, NORMAL goes to MINIMIZE by hiding price, addresses, receiver and divider lines.
        // In MINIMIZE the icon is invisible.
        binding.imgMinimize.setOnClickListener {
            if (expandStates == ExpandStates.STATE_FULL_SCREEN) {
                binding.btnProblemText.visibility = View.GONE
                binding.btnSupportText.visibility = View.GONE
                binding.btnRouteText.visibility = View.GONE

                // The route view is shown only in NORMAL; both other states pass false to
                // onRouteViewChange.
                delegate.onRouteViewChange(true)
                expandStates = ExpandStates.STATE_NORMAL
                binding.imgMaximize.visibility = View.VISIBLE
            } else if (expandStates == ExpandStates.STATE_NORMAL) {
                binding.relPrice.visibility = View.GONE
                binding.linAddress.visibility = View.GONE
                binding.relReceiver.visibility = View.GONE

                delegate.onRouteViewChange(false)
                binding.tvLine1.visibility = View.GONE
                binding.tvLine2.visibility = View.GONE
                expandStates = ExpandStates.STATE_MINIMIZE
                binding.imgMinimize.visibility = View.INVISIBLE
                binding.imgMaximize.visibility = View.VISIBLE
            }
        }
        // Maximize is the reverse: MINIMIZE back to NORMAL restores the hidden rows, and NORMAL to
        // FULL_SCREEN shows the action buttons and hides this icon.
        binding.imgMaximize.setOnClickListener {
            if (expandStates == ExpandStates.STATE_MINIMIZE) {
                binding.relPrice.visibility = View.VISIBLE
                binding.linAddress.visibility = View.VISIBLE
                binding.relReceiver.visibility = View.VISIBLE

                delegate.onRouteViewChange(true)
                binding.tvLine1.visibility = View.VISIBLE
                binding.tvLine2.visibility = View.VISIBLE
                expandStates = ExpandStates.STATE_NORMAL
                binding.imgMinimize.visibility = View.VISIBLE

            } else if (expandStates == ExpandStates.STATE_NORMAL) {

                binding.btnProblemText.visibility = View.VISIBLE
                binding.btnSupportText.visibility = View.VISIBLE
                binding.btnRouteText.visibility = View.VISIBLE
                delegate.onRouteViewChange(false)
                expandStates = ExpandStates.STATE_FULL_SCREEN
                binding.imgMaximize.visibility = View.INVISIBLE
                binding.imgMinimize.visibility = View.VISIBLE
            }
        }

        // Acts on the current orderState; each successful step calls handleMissionFlow so the
        // panel redraws for the new state, and the failure callbacks are empty.
        binding.btnNextStepFlow.setOnClickListener {
            // Both outcomes of reject show the same expiry toast and report the mission back, so
            // the list updates whether the server call succeeds or fails.
            if (mission.orderState == "CANCELED") {
                reject({
                    showToast("زمان تایید این بار  به پایان رسیده و لغو گردید.", this)
                    delegate.onUpdateMission(index, mission)
                }, {
                    showToast("زمان تایید این بار  به پایان رسیده و لغو گردید.", this)
                    delegate.onUpdateMission(index, mission)
                })
            } else if (mission.orderState == "READY_FOR_DISPATCH" || mission.orderState == "DISPATCHING") {
                showMissionStart()

            } else if (mission.orderState == "WAIT_FOR_PICKUP_STOP_POINT") {
                // Arrival at the pickup stop and at the delivery stop both go through arriveToStop
                // with the status update flag set.
                arriveToStop(true, {
                    handleMissionFlow()
                }, {})
            } else if (mission.orderState == "WAIT_FOR_PICKUP_FREIGHT") {
                // The reference codes of every freight due for pickup at the current stop go out
                // together in one request.
                val freightCodeList: ArrayList<String> = ArrayList()
                val currentStopPoint = getCurrentStopPoint()
                for (freight in getCurrentFreightForPickUp(currentStopPoint)) {
                    freightCodeList.add(freight.referenceCode)
                }

                parentFragment.pickupFreight(
                    mission,
                    currentStopPoint,
                    currentStopPoint.id,
                    freightCodeList,
                    {
                        handleMissionFlow()

                    },
                    {}
                )
            } else if (mission.orderState == "WAIT_FOR_DELIVERY_STOP_POINT") {
                arriveToStop(true, {
                    handleMissionFlow()
                }, {})
            } else if (mission.orderState == "WAIT_FOR_DELIVERY_FREIGHT") {
                // A drop code is needed if any freight at this stop has a non-empty receipt code.
                // For example, two freights with receipt codes empty and non-empty give
                // needDropCode = true; codeList gets both entries, and dropCodeList keeps the
                // empty string in the same order.
                var needDropCode = false
                val codeList: ArrayList<ModelDeliveryCode> = ArrayList()
                val dropCodeList: ArrayList<String> = ArrayList()
                val currentStopPoint = getCurrentStopPoint()
                for (freight in getCurrentFreightForDeliver(currentStopPoint)) {
                    codeList.add(ModelDeliveryCode(freight.description, freight.receiptCode, ""))
                    if (freight.receiptCode.isNotEmpty())
                        needDropCode = true

                    dropCodeList.add(freight.receiptCode)
                }

                val freightCodeList: ArrayList<String> = ArrayList()
                for (freight in getCurrentFreightForDeliver(currentStopPoint)) {
                    freightCodeList.add(freight.referenceCode)
                }
                // With no receipt codes the delivery goes straight to the parent; otherwise the
                // parent's code dialog receives all the lists first.
                if (!needDropCode) {
                    parentFragment.deliverFreight(
                        mission,
                        currentStopPoint,
                        currentStopPoint.id,
                        freightCodeList,
                        dropCodeList,
                        {

                            handleMissionFlow()

                        },
                        {}
                    )

                } else {
                    parentFragment.deliveryCodeDialog(
                        mission,
                        currentStopPoint,
                        currentStopPoint.id,
                        freightCodeList,
                        dropCodeList,
                        codeList,
                    ) {

                        handleMissionFlow()

                    }
                }
            } else {
                // Any other state, DELIVERED included, ends the mission through the parent with
                // this fragment's index.
                parentFragment.missionDone(mission, index)
            }
        }
    }

    /**
     * Waits one second on the main looper before calling reject; both outcomes show the expiry
     * toast and call onUpdateMission.
     */
    private fun rejectMission() {
        Handler(Looper.getMainLooper()).postDelayed({
            reject(
                {
                    showToast("زمان تایید این بار  به پایان رسیده و لغو گردید.", this)
                    delegate.onUpdateMission(index, mission)
                }, {
                    showToast("زمان تایید این بار  به پایان رسیده و لغو گردید.", this)
                    delegate.onUpdateMission(index, mission)
                }
            )
        }, 1000)
    }

    /**
     * Wraps the parent's arriveToStopPoint for the current stop, passing the flag through and
     * adapting the two Runnables to lambdas.
     */
    private fun arriveToStop(isUpdateStatus: Boolean, onDone: Runnable, onFailed: Runnable) {
        val currentStopPoint = getCurrentStopPoint()
        parentFragment.arriveToStopPoint(
            isUpdateStatus,
            mission,
            currentStopPoint,
            { onDone.run() },
            { onFailed.run() })
    }

    /**
     * Finds the stop the courier is heading to. Before any arrival it takes the stop whose id
     * equals nextStopPointId, or the first stop if none matches. After an arrival it returns the
     * first stop in list order whose priority is higher than the arrived one. For example, arrived
     * priority 2 with stops 1, 2, 3 gives the stop with priority 3; with none higher, the arrived
     * stop itself comes back. An empty stopPoints list throws on the index.
     */
    private fun getCurrentStopPoint(): ModelMissionPickupPoint {
        if (mission.lastArrivedPoint == null) {
            for (stopPoint in mission.stopPoints) {
                if (stopPoint.id == mission.nextStopPointId)
                    return stopPoint
            }
            return mission.stopPoints[0]
        } else {
            val lastStopPoint = mission.lastArrivedPoint ?: mission.stopPoints[0]
            for (stopPoint in mission.stopPoints) {
                if (stopPoint.priority > lastStopPoint.priority)
                    return stopPoint
            }
            return lastStopPoint
        }
    }

    /**
     * Filters mission.freights by the stop's pickup codes and keeps the freights' own order. A
     * freight whose code appears twice in pickupFreightCodes is added twice, and a code with no
     * matching freight is skipped.
     */
    private fun getCurrentFreightForPickUp(stopPoint: ModelMissionPickupPoint): ArrayList<ModelMissionFreight> {
        val freightCurrentPickup: ArrayList<ModelMissionFreight> = ArrayList()

        for (freight in mission.freights) {
            for (freightCode in stopPoint.pickupFreightCodes)
                if (freightCode == freight.referenceCode)
                    freightCurrentPickup.add(freight)
        }
        return freightCurrentPickup
    }

    /**
     * Same match as for pickup, against deliveryFreightCodes.
     */
    private fun getCurrentFreightForDeliver(stopPoint: ModelMissionPickupPoint): ArrayList<ModelMissionFreight> {
        val freightCurrentDeliver: ArrayList<ModelMissionFreight> = ArrayList()
        for (freight in mission.freights) {
            for (freightCode in stopPoint.deliveryFreightCodes)
                if (freightCode == freight.referenceCode)
                    freightCurrentDeliver.add(freight)
        }
        return freightCurrentDeliver
    }

    /**
     * Shows the start card with origin and destination. Only in the two dispatch states does it
     * run the acceptance countdown and wire the start button. HandlerUtils puts the work on the UI
     * thread, so callers off the main thread can use it.
     */
    @SuppressLint("SetTextI18n")
    private fun showMissionStart() {
        HandlerUtils.runOnUiThread {
            binding.crdNewMission.visibility = View.VISIBLE
            binding.relMissionDetail.visibility = View.GONE
            binding.tvReqNumber.text = mission.titleOfMission

            val startPoint = GeoPoint(
                mission.firstStopPoint!!.address.position.latitude,
                mission.firstStopPoint!!.address.position.longitude
            )
            val endPoint = GeoPoint(
                mission.lastStopPoint!!.address.position.latitude,
                mission.lastStopPoint!!.address.position.longitude
            )
            binding.tvFrom.text = mission.firstStopPoint!!.address.addressText
            binding.tvDest.text = mission.lastStopPoint!!.address.addressText
            when (mission.orderState.uppercase(Locale.ROOT)) {
                "READY_FOR_DISPATCH", "DISPATCHING" -> {
                    binding.btnStart.isEnabled = true
                    // Stored end time (epoch seconds) of the acceptance window
                    val savedEndTime = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad(
                        "timer_of_end_mission_" + mission.orderId,
                        "0"
                    )
                    // "0" means no end time was saved. A saved end already past rejects the order
                    // and returns before any timer starts or listener is set. Otherwise the
                    // remaining seconds replace timerCounter: an end of 1,000 and a now of 970
                    // give 30.
                    if (savedEndTime != "0") {
                        if (System.currentTimeMillis() / 1000 > savedEndTime.toLong()) {
                            rejectMission()
                            return@runOnUiThread
                        } else {
                            mission.timerCounter =
                                (savedEndTime.toLong() - System.currentTimeMillis() / 1000).toInt()
                        }
                    }
                    // Falls back to App.START_MISSION_TIMER when timerCounter is null or not
                    // positive.
                    val counter: Long =
                        if (mission.timerCounter != null && mission.timerCounter!! > 0)
                            mission.timerCounter!!.toLong()
                        else
                            App.START_MISSION_TIMER
                    startCounter(counter)

                    // The end time is saved again at once, so reopening the order resumes from now
                    // plus counter; onTick then refreshes it every second.
                    val endTimeStamp = (System.currentTimeMillis() / 1000) + counter
                    SharedPreferencesHelper(App.getAppContext()).sharedPreferencesSave(
                        "timer_of_end_mission_" + mission.orderId, endTimeStamp.toString()
                    )

                    // Tapping origin or destination adds a plain marker for that end; only the
                    // origin is flagged as start.
                    binding.tvFrom.setOnClickListener {
                        delegate.addMarkerToMap(
                            startPoint, "", "", 0, true, true
                        )
                    }
                    binding.tvDest.setOnClickListener {
                        delegate.addMarkerToMap(
                            endPoint, "", "", 0, false, true
                        )
                    }

                    // Cancelling the countdown first keeps onFinish from rejecting while the start
                    // is in progress. When appIsOnlineLive is not true, null included, only a
                    // toast is shown; otherwise loading is shown and one fix is requested for
                    // MissionStartPositionListener.
                    binding.btnStart.setOnClickListener {
                        countDownTimerEnable?.cancel()
                        if (App.appIsOnlineLive.value != true) {
                            val msg = ContextCompat.getString(App.getAppContext(), R.string.err_not_online)
                            showToast(msg, this)
                            return@setOnClickListener
                        }
                        showLoading()
                        PositionProviderFactory.create(App.getAppContext(),
                            MissionStartPositionListener(this)
                        ).requestSingleLocation()
                    }
                }
                else -> return@runOnUiThread
            }
        }
    }

    /**
     * Turns a position fix into straight-line legs, stores them in legs and hands an offline route
     * to the delegate. For stops A, B, C, the route drops C and points become fix, A, B, end:
     * three legs, matching three stops. With one stop nothing is dropped, so the three points give
     * two legs and onRouteFailed runs; with no stops the single leg fails too.
     */
    internal fun routing(
        mPosition: Position,
        onRouteCreate: Runnable,
        onRouteFailed: Runnable
    ) {
        showLoading()
        val startPoint = GeoPoint(mPosition.latitude, mPosition.longitude)
        val endPoint = GeoPoint(
            mission.lastStopPoint!!.address.position.latitude,
            mission.lastStopPoint!!.address.position.longitude
        )
        val route: ArrayList<GeoPoint> = ArrayList()

        for (stopPoint in mission.stopPoints) {
            route.add(
                GeoPoint(
                    stopPoint.address.position.latitude,
                    stopPoint.address.position.longitude
                )
            )
        }
        // endPoint, taken from lastStopPoint, closes the list instead of the last listed stop; a
        // lone stop is kept.
        if (route.size > 1)
            route.removeLast()
        // Straight legs from the fix through each stop to the last one, one leg per stop
        val points = listOf(startPoint) + route + endPoint
        legs = ArrayList<RouteLeg?>(points.zipWithNext { a, b -> RouteLeg(distance = a.distanceToAsDouble(b)) })
        // Loading is hidden before the size check, so neither outcome leaves it showing.
        hideLoading()
        if (legs.size != mission.stopPoints.size) return onRouteFailed.run()
        // Null legs are filtered out for the map route, while legs itself is left as it is for
        // accept.
        delegate.addOfflineRouting(Route(legs = legs.filterNotNull(), points = points), startPoint, endPoint)
        onRouteCreate.run()
    }

    /**
     * Sends the accept request with each stop's cumulative distance and expected arrival built
     * from legs; if legs doesn't match the stop count, the stop list goes out empty. Durations are
     * taken as seconds: legs of 500 m/60 s and 700 m/90 s give stop 0 at 500 m and now + 60 s, and
     * stop 1 at 1200 m and now + 150 s.
     */
    internal fun accept(onDone: Runnable, onError: Runnable) {
        showLoading()
        var route: ArrayList<RequestAcceptMissionStopPoints> = ArrayList()
        if (legs.size == mission.stopPoints.size) {

            var distance = 0.0
            var duration = 0.0
            for (i in 0 until legs.size) {
                // Running sums, so each stop includes all earlier legs; a null leg or a null field
                // adds nothing.
                distance += legs[i]?.distance ?: 0.0
                duration += legs[i]?.duration ?: 0.0
                val stop = mission.stopPoints[i]
                val arrival = System.currentTimeMillis() + (duration * 1000).toLong()
                route.add(RequestAcceptMissionStopPoints(stop.priority, stop.id,
                    Constant.getServerTimeFromTimeStamp(arrival.toString()), distance.toString()))
            }
        }

        // The request time comes from getServerTimeFromTimeStamp with no argument. A missing last
        // known location sends 0.0 for both coordinates.
        val call = retrofitService.flowAcceptMission(
            RequestAcceptMission(
                mission.orderId, Constant.getServerTimeFromTimeStamp(),
                App.myLastKnownLocation?.latitude
                    ?: 0.0, App.myLastKnownLocation?.longitude ?: 0.0,
                stopPoints = route
            )
        )
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponse {

            // The untyped response is written to JSON and read back as ResponseMissionResult. The
            // new orderState is kept on the mission and written to the database only if a row for
            // this order already exists.
            override fun onSuccess(response: Any) {
                val result =
                    Gson().fromJson(
                        Gson().toJsonTree(response).asJsonObject.toString(),
                        ResponseMissionResult::class.java
                    )
                mission.orderState = result.result.orderState
                if (App.db.appDao().getMission(mission.orderId) != null)
                    App.db.appDao().updateMission(mission)

                onDone.run()
            }

            override fun onFailed(error: String) {
                // A message containing "invalid", in any letter case, logs and deletes the mission
                // through the delegate; any other message is shown with the error appended.
                // onError runs in both cases.
                if (error.lowercase(Locale.ROOT).contains("invalid")) {
                    delegate.onSetLogAndDelete(
                        mission, "error on accept", error, mission.toString()
                    )
                    showToast("خطا در پردازش بار .", this@FragmentMissionDetail)
                } else {
                    showToast("امکان قبول این بار  وجود ندارد.$error", this@FragmentMissionDetail)
                }
                onError.run()
            }


            // On conflict the order is fetched again with MissionConflictListener as the receiver;
            // neither onDone nor onError runs here.
            override fun onConflict() {
                updateOrder(mission.orderId.toString(), MissionConflictListener(this@FragmentMissionDetail))


            }

            override fun onLogOut() {
                logOut()
            }

            // Hides the loading shown when accept began.
            override fun onResult(code: Int) {
                hideLoading()
            }

        })

    }

    /**
     * Sends the reject call only while the fragment is visible; otherwise nothing is sent and
     * neither callback runs.
     */
    private fun reject(
        onDone: Runnable,
        onError: Runnable
    ) {
        if (isVisible) {
            showLoading()
            val call = retrofitService.flowReject(mission.orderId.toString())
            ApiBase().execute(call, MissionRejectResponseListener(onDone, this, onError))
        }
    }

    /**
     * Counts down timer seconds with one tick per second, after cancelling any earlier countdown
     * and telling the delegate that counting began.
     */
    private fun startCounter(timer: Long = App.START_MISSION_TIMER) {
        countDownTimerEnable?.cancel()
        delegate.onStartCounting()
        countDownTimerEnable =
            object : CountDownTimer(
                timer.times(1000),
                1000
            ) {


                override fun onTick(millisUntilFinished: Long) {
                    // Seconds gone of the 120-second window
                    val elapsedSeconds = ((120_000L - millisUntilFinished) / 1000).toInt()
                    // Remaining time split for display: 95,000 ms left shows 01:35 on the button.
                    val seconds = (millisUntilFinished / 1000 % 60).toInt()
                    val minutes = ((millisUntilFinished / (1000 * 60)) % 60).toInt()
                    if (this@FragmentMissionDetail::mission.isInitialized) {
                        // Saves the end time on every tick, so a later showMissionStart resumes
                        // from the same deadline.
                        val endTimeStamp = (System.currentTimeMillis() / 1000) + millisUntilFinished / 1000
                        SharedPreferencesHelper(App.getAppContext()).sharedPreferencesSave(
                            "timer_of_end_mission_" + mission.orderId, endTimeStamp.toString()
                        )

                        mission.timerCounter = elapsedSeconds
                    }
                    if (isVisible) {
                        binding.btnStart.text =
                            ContextCompat.getString(
                                App.getAppContext(),
                                R.string.start_mission
                            ) + " (" + String.format(
                                "%02d",
                                minutes
                            ) + ":" + String.format("%02d", seconds) + ")"

                        // Button alpha drops 1.5 per elapsed second: 25 s gone gives 255 - 37.5,
                        // so alpha 217; 120 s gone gives 75.
                        val color = (255 - (elapsedSeconds * 1.5)).toInt()
                        binding.btnStart.setBackgroundColor(Color.argb(color, 0, 72, 218))
                    }
                }

                // When time runs out, the mission row is deleted and the list refreshed after 1200
                // ms, a log entry is made, and the mission is marked burned; a visible fragment
                // also rejects it on the server.
                override fun onFinish() {
                    Handler(Looper.getMainLooper()).postDelayed({
                        App.db.appDao().deleteMission(mission.orderId)
                        delegate.refreshMissionList()
                    }, 1200)
                    delegate.onSetLog(
                        mission,
                        title = "timer_finish",
                        message = "not accept in timer",
                        mission.toString()
                    )
                    mission.isMissionBurned = true
                    if (isVisible) {
                        rejectMission()
                    }
                }
            }.start()
    }

    companion object {
        /**
         * Sets the fields straight on the new instance and attaches an empty Bundle, so nothing
         * goes into arguments for the system to restore.
         */
        fun newInstance(
            missionListFrg: FragmentMissionList,
            mission: ModelMission,
            index: Int,
            delegate: Interaction
        ): FragmentMissionDetail {
            val detail = FragmentMissionDetail()
            val bundle = Bundle()
            detail.delegate = delegate
            detail.arguments = bundle
            detail.mission = mission
            detail.index = index
            detail.parentFragment = missionListFrg
            return detail
        }
    }

    /**
     * Callbacks the host implements for map drawing, logging, list refresh and navigation; this
     * fragment only calls them.
     */
    interface Interaction {

        fun addRouting(start: GeoPoint, end: GeoPoint)

        fun addOfflineRouting(route: Route, start: GeoPoint, end: GeoPoint)

        /**
         * isStart defaults to false, but isApproved has no default and must be passed each time.
         */
        fun addMarkerToMap(
            point: GeoPoint, title: String, detail: String, numberOfMarker: Int,
            isStart: Boolean = false, isApproved: Boolean

        )

        fun clearMap()

        fun onRouteViewChange(isShowRoute: Boolean)

        fun onCallClick(stopPoint: ModelMissionPickupPoint, mission: ModelMission)

        fun onSupportClick(mission: ModelMission)

        fun onProblemClick(mission: ModelMission, index: Int)

        fun onRouteClick(mission: ModelMission)

        fun refreshMissionList()
        fun onStartCounting()
        fun onSetLog(mission: ModelMission, title: String, message: String, errorDetail: String)
        fun onUpdateMission(index: Int, mission: ModelMission)
        fun onSetLogAndDelete(
            mission: ModelMission,
            title: String,
            message: String,
            errorDetail: String
        )
    }

    override fun onPause() {
        super.onPause()
        App.isLiveEdition = true
        // Burned missions are skipped here so the deletion scheduled in onFinish is not undone.
        // Other missions are only updated if a row for the order already exists. A page the
        // system recreated has no mission.
        if (this::mission.isInitialized && mission.isMissionBurned != true) {
            if (App.db.appDao().getMission(mission.orderId) != null)
                App.db.appDao().updateMission(mission)
        }

        // App.isLiveEdition is set to true on pause and reset to false 2000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            App.isLiveEdition = false
        }, 2000)
    }

    /**
     * Lets the host request a new layout of the whole panel.
     */
    fun requestLayout() {
        binding.root.requestLayout()
    }

    /**
     * Requests a layout whenever the page becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            binding.root.requestLayout()
        }
    }

    /**
     * Re-lays out the view and acts on the order state when the page returns: delivered or
     * finished orders are reported to the delegate, dispatch states clear the map, and other
     * states redraw markers and the route from a fresh fix.
     */
    @SuppressLint("InflateParams", "CheckResult")
    override fun onResume() {
        super.onResume()

        binding.root.requestLayout()

        if (this::mission.isInitialized) when (mission.orderState) {
            "DELIVERED", "FINISHED" -> {
                delegate.onUpdateMission(index, mission)
            }
            "DISPATCHING", "READY_FOR_DISPATCH" -> {
                delegate.clearMap()
            }
            else -> {
                showMapPath()
            }
        }
    }

    /**
     * Panel sizes of the detail view, changed only by the minimize and maximize icons.
     */
    enum class ExpandStates {
        STATE_MINIMIZE, STATE_FULL_SCREEN, STATE_NORMAL
    }
}
