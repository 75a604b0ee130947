/*
 * Shows the locally stored missions as swipeable detail pages and runs each mission's server
 * steps: arriving at a stop point, picking up and delivering freight, finishing, and reporting a
 * problem. refreshMissionFromDb reloads missionList from the DAO in reverse order and then calls
 * refreshMissionList, which builds one FragmentMissionDetail per mission, installs a new pager
 * adapter, resets the next/back buttons and tells the host delegate whether any mission remains.
 * Detail pages call back into this fragment through FragmentMissionDetail.Interaction. The flow
 * methods send requests through ApiBase, copy the returned order state into the mission and save
 * it when its row still exists. Some outcomes delete the mission row after a short main-thread
 * delay and then reload or trim the list: canceled or empty-order errors, a finished mission and a
 * sent problem report.
 */
package ir.eldaria.client.view.fragment.mission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelDeliveryCode
import ir.eldaria.client.dao.model.ModelListWithArrow
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ModelMissionPickupPoint
import ir.eldaria.client.dao.model.RequestArriveToStopPoint
import ir.eldaria.client.dao.model.RequestDeliver
import ir.eldaria.client.dao.model.RequestFinishMission
import ir.eldaria.client.dao.model.RequestMessage
import ir.eldaria.client.dao.model.RequestMessageLocation
import ir.eldaria.client.dao.model.RequestPickup
import ir.eldaria.client.dao.model.ResponseMissionResult
import ir.eldaria.client.databinding.DialogMissionListBinding
import ir.eldaria.client.helper.Constant
import ir.eldaria.client.helper.RotateUpPageTransformer
import ir.eldaria.client.helper.ViewPager2Adapter
import ir.eldaria.client.helper.map.Route
import ir.eldaria.client.helper.tracker.Position
import ir.eldaria.client.helper.tracker.PositionProvider
import ir.eldaria.client.helper.tracker.PositionProviderFactory
import ir.eldaria.client.view.dialog.DialogListWithArrow
import ir.eldaria.client.view.fragment.base.FragmentBase

import org.osmdroid.util.GeoPoint

    /**
     * Pager host for the current missions; map events reach the screen only through the
     * Interaction given to newInstance, so without it the pages still work but nothing is drawn.
     */
    class FragmentMissionList : FragmentBase() {

        /**
         * Assigned in onCreateView; refreshMissionList and checkNextBackButton both touch views
         * through it, so neither may run before the view exists.
         */
        private lateinit var binding: DialogMissionListBinding

        /**
         * Index of the page in view. The page-change callback keeps it in step with swipes, while
         * next/back change it first and then ask the pager to follow.
         */
        private var currentMissionIndex = 0
        private lateinit var delegate: Interaction
        /**
         * Replaced with a new instance on every refreshMissionList; the pager never keeps an older
         * one.
         */
        private lateinit var viewPager2Adapter: ViewPager2Adapter
        /**
         * Missions in page order. This is getAllMissions reversed, so page 0 holds the last row
         * the DAO returned. These positions are the indices handed to each detail page.
         */
        private var missionList = ArrayList<ModelMission>()
        /**
         * Detail pages built from missionList in the same order, cleared and refilled on each
         * rebuild.
         */
        private var missionFragmentList = ArrayList<FragmentMissionDetail>()

        companion object {

            // The delegate is held only in this instance and is not put in the Bundle. If the
            // framework recreates the fragment, delegate is uninitialized, so every use checks
            // ::delegate.isInitialized first.
            fun newInstance(delegate: Interaction) =
                    FragmentMissionList().apply {
                        this.delegate = delegate
                        arguments = Bundle()
                    }
        }


        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
            val v = inflater.inflate(R.layout.dialog_mission_list, container, false)
            // The binding is set before any refresh so that the pager and buttons exist when the
            // pages are built.
            binding = DialogMissionListBinding.bind(v)


            binding.linRoute.setOnClickListener {

                // The size check stops a route request on an empty list or on an index past the
                // end, for example when the last page's mission was just removed.
                if (missionList.isNotEmpty() && missionList.size > currentMissionIndex) {

                    onRoute(missionList[currentMissionIndex])

                }
            }

            // With 3 missions and index 1, a tap sets index 2 and scrolls to the third page. The
            // page callback then runs checkNextBackButton, which hides next because 2 is not below
            // 3 - 1.
            binding.crdNext.setOnClickListener {
                if (missionList.size > 0) {

                    if (currentMissionIndex < missionList.size) {
                        ++currentMissionIndex
                    }
                }

                binding.viewPagerMissionDetail.setCurrentItem(currentMissionIndex, true)
            }
            // Mirrors next: index 2 becomes 1. At index 0 the index stays put and
            // setCurrentItem(0) is still issued.
            binding.crdBack.setOnClickListener {

                if (missionList.size > 0) {
                    if (currentMissionIndex > 0) {
                        --currentMissionIndex
                    }
                }

                binding.viewPagerMissionDetail.setCurrentItem(currentMissionIndex, true)
            }


            // Loading from the DB already rebuilds the pages through refreshMissionList. The next
            // call rebuilds them again from the same list, so the host delegate hears its state
            // twice on creation.
            refreshMissionFromDb()

            refreshMissionList()

            // Registered after the adapter is in place. Each selected page updates
            // currentMissionIndex, so the route button acts on the visible mission, and button
            // visibility is recomputed for that page.
            binding.viewPagerMissionDetail.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            currentMissionIndex = position
                            checkNextBackButton()
                        }
                    }
            )


            return v
        }


        /*************************** MISSION FRAGMENT INTERFACE */

        fun updateMissionDelete(mission: ModelMission, index: Int) {



            // Removes the mission from memory only; the DB row is not touched here. index is the
            // position the page got when it was built, so it must still match missionList. After
            // the rebuild, the pages get fresh indices 0..n-1.
            if (missionList.isNotEmpty()) {
                missionList.removeAt(index)
            }

            // Rebuilds from the trimmed in-memory list without a DB reload.
            refreshMissionList()

        }

        /**
         * A null or empty query result leaves missionList empty, so the rebuild shows no pages and
         * the host receives onMissionEmpty.
         */
        fun refreshMissionFromDb() {

            // clear mission list before refresh
            missionList.clear()

            // get latest data from db
            val missionListFromDbQuery = App.db.appDao().getAllMissions()

            // check if missionListFromDbQuery not empty,add it to missionList
            if (!missionListFromDbQuery.isNullOrEmpty()) {

                // order most new mission to top
                missionList.addAll(missionListFromDbQuery.reversed())

            }

            // update UI with new data
            refreshMissionList()

        }


        /******************* PAGER FUNCTIONS */
        private fun checkNextBackButton() {


            if (missionList.size > 0) {
                binding.crdNext.visibility = View.VISIBLE
                binding.crdBack.visibility = View.VISIBLE
            } else {
                binding.crdNext.visibility = View.GONE
                binding.crdBack.visibility = View.GONE
            }

            // The two checks below set both buttons again, so they decide the final state. Back
            // depends only on the pager's current item and is hidden on the first page.
            if (binding.viewPagerMissionDetail.currentItem == 0) {
                binding.crdBack.visibility = View.GONE
            } else {
                binding.crdBack.visibility = View.VISIBLE
            }

            // With 3 missions, next shows on items 0 and 1 and hides on 2. With an empty list,
            // currentItem is 0 and 0 < -1 fails, so both buttons end hidden.
            if (binding.viewPagerMissionDetail.currentItem < missionList.size - 1) {
                binding.crdNext.visibility = View.VISIBLE
            } else {
                binding.crdNext.visibility = View.GONE
            }


        }

        /**
         * Every call creates brand-new detail fragments and a new adapter, so page state survives
         * only through missionList or the DB. Each page receives this fragment, its mission, its
         * index and an Interaction that routes its events here or on to the host delegate.
         */
        internal fun refreshMissionList() {

            // clear list before any change
            missionFragmentList.clear()

            // map mission to fragments and add to prent fragment list
            val fragmentList = missionList.mapIndexed { index, item ->

                // instant fragment instance
                val fragment = FragmentMissionDetail.newInstance(this@FragmentMissionList, item, index,
                        object : FragmentMissionDetail.Interaction {

                            override fun onStartCounting() {

                            }

                            override fun onRouteClick(mission: ModelMission) {

                                // The route button on a page and the one in this layout both open
                                // the same stop-point chooser.
                                onRoute(mission)
                            }

                            override fun onProblemClick(mission: ModelMission, index: Int) {
                                onReportProblem(mission, index)
                            }

                            override fun onCallClick(stopPoint: ModelMissionPickupPoint, mission: ModelMission) {
                                var phone = stopPoint.phoneNumber


                                // ACTION_DIAL with a tel: URI opens the dialer with the stop's
                                // number filled in; the user still places the call.
                                val uri = Uri.fromParts("tel", phone, null)
                                val intent = Intent(Intent.ACTION_DIAL, uri)
                                startActivity(intent)
                            }

                            override fun onSupportClick(mission: ModelMission) {

                                // The support number comes from shared preferences under a fixed
                                // key, with an empty default. The dialer opens only when a number
                                // is stored, so an empty setting makes the tap do nothing.
                                var supportPhone = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("global_support_phone", "")


                                if (supportPhone.isNotEmpty()) {

                                    val uri = Uri.fromParts("tel", supportPhone, null)
                                    val intent = Intent(Intent.ACTION_DIAL, uri)
                                    startActivity(intent)
                                }
                            }

                            override fun addMarkerToMap(point: GeoPoint, title: String, detail: String, numberOfMarker: Int, isStart: Boolean, isApproved: Boolean) {
                                // Map callbacks pass straight through to the host and have no
                                // effect when no delegate was set.
                                if (::delegate.isInitialized) delegate.addMarkerToMap(point, title, detail, numberOfMarker, isStart, isApproved)
                            }

                            override fun addRouting(start: GeoPoint, end: GeoPoint) {
                                if (::delegate.isInitialized) delegate.addRouting(start, end)
                            }

                            override fun addOfflineRouting(route: Route, start: GeoPoint, end: GeoPoint) {
                                if (::delegate.isInitialized) delegate.addOfflineRouting(route, start, end)
                            }

                            override fun clearMap() {
                                if (::delegate.isInitialized) {
                                    delegate.onClearMap()
                                }
                            }

                            override fun refreshMissionList() {
                                // When a page asks for a refresh, the whole list is reloaded from
                                // the DB, not just rebuilt from memory.
                                refreshMissionFromDb()
                            }

                            override fun onSetLog(mission: ModelMission, title: String, message: String, errorDetail: String) {
                                setLog(mission, title, message, errorDetail)
                            }

                            override fun onSetLogAndDelete(mission: ModelMission, title: String, message: String, errorDetail: String) {


                                // The row is deleted 1200 ms later on the main looper. setLog
                                // below therefore runs while the row still exists, and the list
                                // reload happens only after the deletion.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    App.db.appDao().deleteMission(mission.orderId)
                                    refreshMissionFromDb()
                                }, 1200)

                                setLog(mission, title, message, errorDetail)

                            }

                            override fun onUpdateMission(index: Int, mission: ModelMission) {

                                // Removes the mission at index from memory and rebuilds the pages;
                                // no DB write happens on this path.
                                updateMissionDelete(mission, index)

                            }

                            override fun onRouteViewChange(isShowRoute: Boolean) {


                                // The visible page decides whether the shared route button is
                                // shown.
                                if (isShowRoute) {
                                    binding.linRoute.visibility = View.VISIBLE


                                } else {
                                    binding.linRoute.visibility = View.GONE


                                }
                            }

                        })

                // return fragment as result of fragment list
                fragment
                // add fragment to page fragment list
            }.onEach {

                // add fragment instance to parent list
                missionFragmentList.add(it)

            }


            // check fragment list in new adapter
            try {
                // creating adapter with current fragment list
                viewPager2Adapter = ViewPager2Adapter(ArrayList<Fragment>(fragmentList), childFragmentManager, lifecycle)

                // set animation
                binding.viewPagerMissionDetail.setPageTransformer(RotateUpPageTransformer())

                // set current adapter for ui pager
                binding.viewPagerMissionDetail.adapter = viewPager2Adapter


            } catch (e: Exception) {
                // A failure while creating or setting the adapter is only printed.
                // checkNextBackButton and the delegate notice below still run with the current
                // missionList.
                e.printStackTrace()
            }


            // show next and next button by list size
            checkNextBackButton()

            // check to show/hide routing layout and clear exist routins
            if (::delegate.isInitialized) {

                // check mission list is empty , then hide map routing layout
                if (missionList.size > 0) {
                    // After each rebuild the host hears exactly one of onMissionActive or
                    // onMissionEmpty, including the rebuild that follows a deletion. Nothing is
                    // sent when no delegate is set.
                    delegate.onMissionActive()

                } else {

                    // hide map layout
                    delegate.onMissionEmpty()
                }
            }

        }

        /**
         * The arrival is reported only after a position arrives: the request is built inside
         * onPositionUpdate and sends App.myLastKnownLocation, the fresh position, the stop's id
         * and its address reference code. isUpdateStatus decides whether the returned order state
         * is stored. onDone runs after a successful response. onError runs on a server failure or
         * a position error.
         */
        fun arriveToStopPoint(isUpdateStatus: Boolean, mission: ModelMission, stopPoint: ModelMissionPickupPoint, onDone: Runnable, onError: Runnable) {

            showLoading()

            // get position
            val positionProvider =
                    PositionProviderFactory.create(App.getAppContext(), object : PositionProvider.PositionListener {

                        override fun onPositionUpdate(position: Position) {


                            showLoading()

                            // Each coordinate falls back to 0.0 when no last location is known, so
                            // the request still goes out with 0,0 instead of failing. The other
                            // flow methods below use the same fallback.
                            val lat = App.myLastKnownLocation?.latitude ?: 0.0
                            val lng = App.myLastKnownLocation?.longitude ?: 0.0


                            // Argument order as shown: server time from Constant, then the last
                            // known coordinates, then the stop's id and reference code, and last
                            // the freshly received position.
                            val webService = retrofitService.flowArriveToStopPoint(RequestArriveToStopPoint(
                                    mission.orderId,
                                    Constant.getServerTimeFromTimeStamp(), lat, lng, stopPoint.id, stopPoint.address.refrenceCode, position.latitude, position.longitude))
                            ApiBase().execute(webService, object : ApiDelegates.OnWebServicesResponse {
                                override fun onSuccess(response: Any) {


                                    // The response arrives typed as Any. Gson turns it into a tree
                                    // and parses that into ResponseMissionResult, and asJsonObject
                                    // throws if the payload is not a JSON object.
                                    val responseJson = Gson().toJsonTree(response).asJsonObject.toString()
                                    val res = Gson().fromJson(responseJson, ResponseMissionResult::class.java)


                                    // With isUpdateStatus false the server still records the
                                    // arrival, but the local mission keeps its old state and
                                    // nothing is written.
                                    if (isUpdateStatus) {

                                        // update mission state
                                        mission.orderState = res.result.orderState

                                        // update latest mission state
                                        if (App.db.appDao().getMission(mission.orderId) != null) {
                                            // updateMission is skipped when getMission finds no
                                            // row, for example after a delayed delete has already
                                            // run.
                                            App.db.appDao().updateMission(mission)
                                        }

                                    }


                                    // onDone runs after the local save, so the caller sees the new
                                    // orderState on the same mission object.
                                    onDone.run()

                                }

                                override fun onFailed(error: String) {


                                    // The error text is matched by substring. A canceled or
                                    // empty-order error schedules the row's deletion 1200 ms later
                                    // and logs it. The toast and onError below run for every
                                    // failure.
                                    if (error.contains("Invalid order state: CANCELED") || error.contains("cannot be empty")) {

                                        Handler(Looper.getMainLooper()).postDelayed({
                                            App.db.appDao().deleteMission(mission.orderId)
                                            refreshMissionFromDb()
                                        }, 1200)

                                        setLog(mission, "error on stopPoint", error, mission.toString())


                                    }


                                    showToast(error, this@FragmentMissionList)


                                    onError.run()
                                }

                                override fun onLogOut() {
                                    logOut()
                                }

                                // In this callback set, hideLoading is called only here, so the
                                // loading indicator ends only when onResult is invoked.
                                override fun onResult(code: Int) {
                                    hideLoading()


                                }

                                // A conflict is handed to updateOrder. Neither onDone nor onError
                                // runs on this path, and a successful update reloads the list from
                                // the DB.
                                override fun onConflict() {
                                    updateOrder(mission.orderId.toString(), object : OnUpdateOrder {
                                        override fun startLoading() {
                                            showLoading()
                                        }

                                        override fun endLoading() {
                                            hideLoading()
                                        }

                                        override fun onMissionUpdated() {
                                            refreshMissionFromDb()
                                        }

                                        override fun onError(err: String) {
                                            showToast(err, this@FragmentMissionList)
                                        }

                                        override fun onMalformedJson(vehicleId: String, json: String, err: String) {


                                            val prefs = SharedPreferencesHelper(App.context.get()!!)
                                            val user = prefs.getCurrentUserDataFullProfile()
                                            // The reported vehicle id comes from the stored full
                                            // profile. It falls back to "unknown" when the profile
                                            // or its vehicleId is null.
                                            val lastVehicleId = user?.vehicleId?.toString() ?: "unknown"

                                            reportMalformedJson(lastVehicleId, "Exception in getMyLastUnDoMission: $err", json)

                                            // The order id is formatted into
                                            // R.string.malformed_data for the toast.
                                            showToast(getString(R.string.malformed_data, mission.orderId.toString()), this@FragmentMissionList)

                                        }
                                    })
                                }
                            })


                        }

                        // Only onPositionUpdate starts the request; onLocation events do nothing
                        // here.
                        override fun onLocation(position: Position) {
                        }

                        // A position error ends loading, shows the throwable's message in a long
                        // toast and runs onError. No server call is made.
                        override fun onPositionError(error: Throwable) {

                            hideLoading()

                            Toast.makeText(App.getAppContext(), error.message, Toast.LENGTH_LONG).show()

                            onError.run()
                        }
                    })


            // Starts the location lookup. Everything else in this method waits for the listener
            // above.
            positionProvider.requestSingleLocation()

        }

        /**
         * Reports a pickup at stopPointId for the given freight codes, using only the last known
         * location. freightCodes must not be empty, because success stores freightCodes.last() and
         * last() throws on an empty list. Conflict and malformed-data handling match
         * arriveToStopPoint.
         */
        fun pickupFreight(mission: ModelMission, stopPoint: ModelMissionPickupPoint, stopPointId: Int, freightCodes: ArrayList<String>, onDone: Runnable, onError: Runnable) {

            showLoading()


            val lat = App.myLastKnownLocation?.latitude ?: 0.0
            val lng = App.myLastKnownLocation?.longitude ?: 0.0


            val webService = retrofitService.flowPickupFreight(RequestPickup(
                    mission.orderId,
                    Constant.getServerTimeFromTimeStamp(), lat, lng, stopPointId, freightCodes))

            ApiBase().execute(webService, object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {

                    val responseJson = Gson().toJsonTree(response).asJsonObject.toString()
                    val res = Gson().fromJson(responseJson, ResponseMissionResult::class.java)


                    mission.lastArrivedPoint = stopPoint
                    // With codes [A, B, C], the mission records C as lastFreightReferenceCode and
                    // the stop as lastArrivedPoint, and then gets the server's state.
                    mission.lastFreightReferenceCode = freightCodes.last()

                    // update mission state
                    mission.orderState = res.result.orderState

                    // update latest mission state
                    if (App.db.appDao().getMission(mission.orderId) != null) {
                        App.db.appDao().updateMission(mission)
                    }


                    onDone.run()


                }

                override fun onFailed(error: String) {

                    showToast(error, this@FragmentMissionList)


                    // Same canceled or empty-order cleanup as the arrival flow, logged under its
                    // own title. Here the toast is shown first.
                    if (error.contains("Invalid order state: CANCELED") || error.contains("cannot be empty")) {

                        Handler(Looper.getMainLooper()).postDelayed({
                            App.db.appDao().deleteMission(mission.orderId)
                            refreshMissionFromDb()
                        }, 1200)

                        setLog(mission, "error on pickup", error, mission.toString())


                    }




                    onError.run()
                }

                override fun onLogOut() {
                    logOut()
                }

                override fun onResult(code: Int) {
                    hideLoading()


                }

                override fun onConflict() {
                    updateOrder(mission.orderId.toString(), object : OnUpdateOrder {
                        override fun startLoading() {
                            showLoading()
                        }

                        override fun endLoading() {
                            hideLoading()
                        }

                        override fun onMissionUpdated() {
                            refreshMissionFromDb()
                        }

                        override fun onError(err: String) {
                            showToast(err, this@FragmentMissionList)
                        }

                        override fun onMalformedJson(vehicleId: String, json: String, err: String) {


                            val prefs = SharedPreferencesHelper(App.context.get()!!)
                            val user = prefs.getCurrentUserDataFullProfile()
                            val lastVehicleId = user?.vehicleId?.toString() ?: "unknown"

                            reportMalformedJson(lastVehicleId, "Exception in getMyLastUnDoMission: $err", json)

                            showToast(getString(R.string.malformed_data, mission.orderId.toString()), this@FragmentMissionList)

                        }
                    })
                }
            })


        }

        /**
         * Opens DialogDeliveryCode with deliveryCodes. When the dialog reports onCodeEnter, the
         * delivery request goes out with referenceCodes as the freight codes and
         * validDeliveryCodes as the receipt codes. Only success reaches onDone; the failure
         * runnable is empty, so the toast from deliverFreight is the only feedback.
         */
        fun deliveryCodeDialog(mission: ModelMission, stopPoint: ModelMissionPickupPoint, stopPointId: Int, referenceCodes: ArrayList<String>, validDeliveryCodes: ArrayList<String>, deliveryCodes: ArrayList<ModelDeliveryCode>, onDone: Runnable) {

            // show dialog to enter delivery code
            DialogDeliveryCode.newInstance(deliveryCodes,
                    object : DialogDeliveryCode.Interaction {

                        override fun onCodeEnter() {


                            deliverFreight(mission, stopPoint, stopPointId, referenceCodes, validDeliveryCodes, object : Runnable {
                                override fun run() {

                                    onDone.run()
                                }
                            }, object : Runnable {
                                override fun run() {


                                }
                            })
                        }
                    })
                    .apply {
                        // Shown through the child fragment manager, so the dialog is tied to this
                        // fragment.
                        show(this@FragmentMissionList.childFragmentManager, "dialogCode")
                    }
        }

        /**
         * Same request pattern as pickupFreight with the receipt codes added. freightReferenceCode
         * must be non-empty for the same last() reason.
         */
        fun deliverFreight(mission: ModelMission, stopPoint: ModelMissionPickupPoint, stopPointId: Int, freightReferenceCode: ArrayList<String>, receiptCode: ArrayList<String>, onDone: Runnable, onError: Runnable) {

            showLoading()


            val lat = App.myLastKnownLocation?.latitude ?: 0.0
            val lng = App.myLastKnownLocation?.longitude ?: 0.0


            val webService = retrofitService.flowDeliverFreight(RequestDeliver(
                    mission.orderId,
                    Constant.getServerTimeFromTimeStamp(), lat, lng, stopPointId, freightReferenceCode, receiptCode))

            ApiBase().execute(webService, object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {

                    val responseJson = Gson().toJsonTree(response).asJsonObject.toString()
                    val res = Gson().fromJson(responseJson, ResponseMissionResult::class.java)

                    mission.lastArrivedPoint = stopPoint

                    // update mission state
                    mission.orderState = res.result.orderState

                    // After a delivery with codes [X, Y], lastFreightReferenceCode is Y. This is
                    // set before the conditional save, so the in-memory mission is updated even
                    // when the row is gone.
                    mission.lastFreightReferenceCode = freightReferenceCode.last()

                    // update latest mission state
                    if (App.db.appDao().getMission(mission.orderId) != null) {
                        App.db.appDao().updateMission(mission)
                    }


                    onDone.run()


                }

                override fun onFailed(error: String) {

                    // Canceled or empty-order errors remove the row after 1200 ms, as in the other
                    // stop-point flows.
                    if (error.contains("Invalid order state: CANCELED") || error.contains("cannot be empty")) {

                        Handler(Looper.getMainLooper()).postDelayed({
                            App.db.appDao().deleteMission(mission.orderId)
                            refreshMissionFromDb()
                        }, 1200)

                        setLog(mission, "error on deliver", error, mission.toString())


                    }

                    showToast(error, this@FragmentMissionList)

                    onError.run()
                }

                override fun onLogOut() {
                    logOut()
                }

                override fun onResult(code: Int) {
                    hideLoading()


                }

                override fun onConflict() {
                    updateOrder(mission.orderId.toString(), object : OnUpdateOrder {
                        override fun startLoading() {
                            showLoading()
                        }

                        override fun endLoading() {
                            hideLoading()
                        }

                        override fun onMissionUpdated() {
                            refreshMissionFromDb()
                        }

                        override fun onError(err: String) {
                            showToast(err, this@FragmentMissionList)
                        }

                        override fun onMalformedJson(vehicleId: String, json: String, err: String) {


                            val prefs = SharedPreferencesHelper(App.context.get()!!)
                            val user = prefs.getCurrentUserDataFullProfile()
                            val lastVehicleId = user?.vehicleId?.toString() ?: "unknown"

                            reportMalformedJson(lastVehicleId, "Exception in getMyLastUnDoMission: $err", json)

                            showToast(getString(R.string.malformed_data, mission.orderId.toString()), this@FragmentMissionList)

                        }
                    })
                }
            })


        }

        /**
         * Finishes the order with a free-text description and the last known location. Unlike the
         * stop-point calls, its failure path has no canceled-order cleanup: it only shows a toast
         * and runs onError.
         */
        fun missionDone(mission: ModelMission, desc: String, onDone: Runnable, onError: Runnable) {

            showLoading()


            val lat = App.myLastKnownLocation?.latitude ?: 0.0
            val lng = App.myLastKnownLocation?.longitude ?: 0.0


            val webService = retrofitService.flowFinished(RequestFinishMission(
                    mission.orderId,
                    Constant.getServerTimeFromTimeStamp(), lat, lng, desc))

            ApiBase().execute(webService, object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {

                    val responseJson = Gson().toJsonTree(response).asJsonObject.toString()
                    val res = Gson().fromJson(responseJson, ResponseMissionResult::class.java)

                    // update mission state
                    mission.orderState = res.result.orderState

                    // update latest mission state
                    if (App.db.appDao().getMission(mission.orderId) != null) {
                        App.db.appDao().updateMission(mission)
                    }


                    // The caller decides what to do after a successful finish. The two-argument
                    // missionDone deletes the row; other callers get only the saved state.
                    onDone.run()


                }

                override fun onFailed(error: String) {

                    showToast(error, this@FragmentMissionList)


                    onError.run()
                }

                override fun onLogOut() {
                    logOut()
                }

                override fun onResult(code: Int) {
                    hideLoading()


                }

                override fun onConflict() {
                    updateOrder(mission.orderId.toString(), object : OnUpdateOrder {
                        override fun startLoading() {
                            showLoading()
                        }

                        override fun endLoading() {
                            hideLoading()
                        }

                        override fun onMissionUpdated() {
                            refreshMissionFromDb()
                        }

                        override fun onError(err: String) {
                            showToast(err, this@FragmentMissionList)
                        }

                        override fun onMalformedJson(vehicleId: String, json: String, err: String) {


                            val prefs = SharedPreferencesHelper(App.context.get()!!)
                            val user = prefs.getCurrentUserDataFullProfile()
                            val lastVehicleId = user?.vehicleId?.toString() ?: "unknown"

                            reportMalformedJson(lastVehicleId, "Exception in getMyLastUnDoMission: $err", json)

                            showToast(getString(R.string.malformed_data, mission.orderId.toString()), this@FragmentMissionList)

                        }
                    })
                }
            })


        }


        /************* HELPER */


        private fun onReportProblem(item: ModelMission, index: Int) {


            // Builds one row per predefined message from the global setting, each without an
            // arrow. The selected row's txt is sent as both title and body in folder SENT. With no
            // global setting stored, only a toast appears and no dialog opens.
            var list = ArrayList<ModelListWithArrow>()


            // create selectable list for messages from global master setting
            val globalSetting = SharedPreferencesHelper(App.getAppContext()).getCurrentGlobalSetting()
            if (globalSetting != null) {
                for (m in globalSetting.allPredefinedMessages) {

                    list.add(ModelListWithArrow(
                            // content id
                            m.code,
                            // content title show in recycler view
                            m.description,
                            // is show arrow icon in right  site of recycler view
                            false
                    )
                    )
                }

                // show dialog to user for select his problem
                DialogListWithArrow.newInstance("اعلام خرابی یا مشکل", list,
                        object : DialogListWithArrow.Interaction {
                            override fun onItemSelected(modelListWithArrow: ModelListWithArrow) {


                                // update order messages on server
                                setMessages(item, index, modelListWithArrow.txt, modelListWithArrow.txt, "SENT", item.orderId)
                            }


                        })
                        .apply {
                            show(this@FragmentMissionList.childFragmentManager, "dialogSelectItem")
                        }

            } else {
                showToast("اطلاعات پایه برنامه ناقص است و امکان ارسال گزارش خرابی نیست. یکبار برنامه را ببندید و مجددا اجرا کنید.", this@FragmentMissionList)
            }

        }

        /**
         * Requires a stored full profile, because currentProfile!! throws when it is null. The
         * message carries the vehicle id, the order id and the last known location.
         */
        private fun setMessages(item: ModelMission, index: Int, title: String, body: String, folderCode: String, orderId: Int) {
            showLoading()


            val currentProfile = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile()
            val lat = App.myLastKnownLocation?.latitude ?: 0.0
            val lng = App.myLastKnownLocation?.longitude ?: 0.0

            val loc = RequestMessageLocation(lat, lng)
            val request = RequestMessage(
                    title, body, currentProfile!!.vehicleId,
                    folderCode, orderId, loc
            )

            val webService = retrofitService.setMessage(request)

            ApiBase().execute(webService, object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {

                    // A sent report removes the mission from this device: 200 ms later the row is
                    // deleted and the list reloaded. The delay lets setLog below run first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        App.db.appDao().deleteMission(item.orderId)
                        showToast("اعلام خرابی/مشکل به سرور اطلاع داده شد.", this@FragmentMissionList)
                        refreshMissionFromDb()
                    }, 200)

                    setLog(item, "اعلام خرابی به سرور", title, item.toString())


                }

                override fun onFailed(error: String) {

                    // On failure the mission stays in place and only a toast appears.
                    showToast(error, this@FragmentMissionList)

                }

                override fun onLogOut() {
                    logOut()
                }

                override fun onResult(code: Int) {
                    hideLoading()

                }

                // A conflict on a message does nothing in this fragment.
                override fun onConflict() {

                }
            })

        }

        /**
         * Lists one routing entry per pickup or delivery stop, with the stop's coordinates as
         * "lat,lng" in the entry id. Numbering starts at the second stop of each kind: stops
         * [pickup, pickup, delivery] give an unnumbered origin label, an origin label with 2, and
         * an unnumbered destination label.
         */
        private fun onRoute(item: ModelMission) {

            val list = ArrayList<ModelListWithArrow>()

            var pickupPointCount = 0
            var deliveryPointCount = 0

            for (stopPoint in item.stopPoints) {

                val geo = "${stopPoint.address.position.latitude},${stopPoint.address.position.longitude}"

                // A stop flagged both ways counts only as a pickup. A stop flagged neither way
                // gets no entry.
                if (stopPoint.isPickupFreight) {
                    if (pickupPointCount > 0) {
                        list.add(ModelListWithArrow(geo, "مسیریابی مبدا ${pickupPointCount + 1}", true))
                    } else {
                        list.add(ModelListWithArrow(geo, "مسیریابی مبدا", true))
                    }
                    pickupPointCount++
                } else if (stopPoint.isDeliveryFreight) {


                    if (deliveryPointCount > 0) {
                        list.add(ModelListWithArrow(geo, "مسیریابی مقصد ${deliveryPointCount + 1}", true))
                    } else {
                        list.add(ModelListWithArrow(geo, "مسیریابی مقصد", true))
                    }
                    deliveryPointCount++

                }

            }




            // dialog to choose the stop point to navigate to
            DialogListWithArrow.newInstance("مسیریابی", list,
                    object : DialogListWithArrow.Interaction {
                        override fun onItemSelected(modelListWithArrow: ModelListWithArrow) {

                            // The id becomes a geo: URI such as geo:35.7,51.4, which map apps open
                            // through ACTION_VIEW. When no app can handle it, startActivity throws
                            // and the toast appears instead of navigation.
                            val gmmIntentUri = Uri.parse("geo:${modelListWithArrow.id}")
                            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                            try {
                                startActivity(mapIntent)
                            } catch (e: Exception) {
                                showToast("نرم افزار مسیریاب در دستگاه شما یافت نشد!", this@FragmentMissionList)
                            }


                        }


                    })
                    .apply {
                        show(this@FragmentMissionList.childFragmentManager, "dialogSelectItem")
                    }

        }

        /**
         * Asks for a closing description in DialogMissionDone, then calls the four-argument
         * missionDone. On success the log is written at once. 200 ms later the row is deleted, a
         * toast is shown, the host map is cleared and the page at index is removed from memory
         * without a DB reload. A failure adds nothing beyond the toast missionDone already shows.
         */
        fun missionDone(item: ModelMission, index: Int) {

            DialogMissionDone.newInstance(item, object : DialogMissionDone.Interaction {
                override fun onDone(description: String) {
                    missionDone(item, description, object : Runnable {
                        override fun run() {


                            Handler(Looper.getMainLooper()).postDelayed({
                                App.db.appDao().deleteMission(item.orderId)
                                showToast("با موفقیت سفر به پایان رسید. خسته نباشید.", this@FragmentMissionList)
                                if (::delegate.isInitialized) delegate.onClearMap()
                                updateMissionDelete(item, index)
                            }, 200)



                            setLog(item, "mission_done", "success done mission", item.toString())


                        }
                    }, object : Runnable {
                        override fun run() {

                        }


                    })
                }

            })
                    .apply {
                        show(this@FragmentMissionList.childFragmentManager, "dialogMissionDone")
                    }

        }


        /**
         * Host callbacks for map drawing and for whether any mission remains. Detail pages reach
         * them only through this fragment's forwarding.
         */
        interface Interaction {

            // start or end point of map
            fun addMarkerToMap(point: GeoPoint, title: String, detail: String, numberOfMarker: Int,  isStart: Boolean = false, isApproved: Boolean)

            // make route on offline map
            fun addOfflineRouting(route: Route, start: GeoPoint, end: GeoPoint)

            // make route on online map
            fun addRouting(start: GeoPoint, end: GeoPoint)

            // remove map remarker and route make new map
            fun onClearMap()

            /**
             * Sent after a rebuild that has at least one mission.
             */
            fun onMissionActive()

            /**
             * Sent after a rebuild that leaves missionList empty, including the first load when
             * the DB has no missions.
             */
            fun onMissionEmpty()


        }

    }
