/*
 * Connects location fixes to the server upload. Each accepted fix is stored in the local database,
 * and all unsent rows are uploaded when the device is online and no upload is in flight. start()
 * uploads once if online, then begins location and network updates, and stop() undoes both and
 * clears the handler's pending callbacks. isOnline follows the network callbacks and isWaiting
 * marks an in-flight request. Together they decide whether write, a reconnect or start triggers
 * readAndSend.
 */
package ir.eldaria.client.helper.tracker

import android.content.Context
import android.os.Handler
import android.os.Looper
import ir.eldaria.client.App
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.api.WebServiceFactory
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.RequestVehiclePosition
import ir.eldaria.client.dao.model.RequestVehiclePositionItem
import ir.eldaria.client.dao.model.ResponseProfileDetail
import ir.eldaria.client.helper.Constant
import retrofit2.Call

class TrackingController(private val context: Context) : PositionProvider.PositionListener,
    NetworkManager.NetworkHandler {

    /**
     * Created during construction with this as its listener, so fixes arrive here once
     * startUpdates has run.
     */
    private val positionProvider: PositionProvider = PositionProviderFactory.create(context, this)
    private val networkManager: NetworkManager = NetworkManager(context, this)
    private val buffer = true
    /**
     * Read once from networkManager here, and after that changed only by onNetworkUpdate.
     */
    private var isOnline = networkManager.isOnline
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * True from the moment a request is sent until its onResult callback; while it is true,
     * write() stores fixes without uploading.
     */
    private var isWaiting : Boolean = false

    fun start() {
        if (isOnline) {
            readAndSend()
        }

        // A SecurityException, such as from a missing location permission, is only logged, and
        // networkManager still starts.
        try {
            positionProvider.startUpdates()
        } catch (e: SecurityException) {
            Constant.log(e.toString())
        }
        networkManager.start()

    }

    fun stop() {
        networkManager.stop()

        try {
            positionProvider.stopUpdates()
        } catch (e: SecurityException) {
            Constant.log(e.toString())

        }
        handler.removeCallbacksAndMessages(null)
    }


    override fun onPositionUpdate(position: Position) {
        Constant.log("status_location_update")
        // buffer is a constant true, so every accepted fix goes through write and the else branch
        // never runs.
        if (buffer) {
            write(position)
        } else {
            readAndSend()
        }
    }

    override fun onNetworkUpdate(isOnline: Boolean) {
        Constant.log(if (isOnline) "Online" else "Offline")
        // Uploads only on an offline-to-online change, so repeated online callbacks send nothing;
        // the comparison must come before the assignment below.
        if (!this.isOnline && isOnline) {
            readAndSend()
        }
        this.isOnline = isOnline
    }

    private fun log(action: String, position: Position?) {
        var message = action
        position?.let {
            // Integer division turns milliseconds into whole seconds, for example 90500 becomes
            // 90.
            message += " (id:${position.id} time:${position.time.toLong() / 1000}" +
                    " lat:${position.latitude} lon:${position.longitude})"

        }
        Constant.log(message)
    }

    private fun write(position: Position){
        log("write", position)
        // The insert happens before the upload check, so the new fix is part of the rows
        // readAndSend reads.
        App.db.appDao().insertLocation(position)
        // While an upload is waiting for its answer, the fix stays stored for the next upload.
        if (isOnline && !isWaiting) {
            readAndSend()

        }
    }

    override fun onLocation(position: Position) {
    }

    override fun onPositionError(error: Throwable) {
    }


     /**
      * Nothing is sent when no profile is stored. App.context must still hold a value, or
      * getAppContext() throws.
      */
     private fun readAndSend() {
        log("read", null)
         val sh = SharedPreferencesHelper(App.getAppContext())
         val user: ResponseProfileDetail? = sh.getCurrentUserDataFullProfile()

         user?.let { userData ->

             val webServiceFactory =
                 WebServiceFactory.create(App.getAppContext(), true)

             // The profile's vehicleId goes into the request path; the id declared inside the loop
             // shadows it only there.
             val id = userData.vehicleId

             val items: MutableList<RequestVehiclePositionItem> = mutableListOf()
             // A null result from the DAO is treated as an empty list, which leads to the no-data
             // branch.
             val location: MutableList<Position> = App.db.appDao().getAllNotSendLocation()?: mutableListOf()

             for (position: Position in location) {
                 val id = position.id
                 val lat = position.latitude
                 val lon = position.longitude
                 val alt = position.altitude
                 val course = position.course
                 val acc = position.accuracy
                 val battery = position.battery
                 val activity = position.activity
                 val speed = position.speed
                 // Each item carries its own fix time, while the request as a whole also carries
                 // the send time built below.
                 val time = Constant.getServerTimeFromTimeStamp(position.time)

                 items.add(
                     RequestVehiclePositionItem(
                         id, lat, lon, alt, course, acc, battery, activity, speed, time
                     )
                 )
             }

             val itemsSize = items.size

             if (itemsSize > 0) {
                 val time = Constant.getServerTimeFromTimeStamp()
                 val setPosition = RequestVehiclePosition(ArrayList(items), time)


                 val apiCall: Call<Any> =
                     webServiceFactory.setVehiclePosition(id.toString(), setPosition)

                 // Set before execute, so fixes written during the call are stored without
                 // starting a second request.
                 isWaiting = true
                 ApiBase().execute(apiCall, object : ApiDelegates.OnWebServicesResponse {
                     override fun onResult(statusCode: Int) {
                         isWaiting = false
                     }

                     override fun onSuccess(response: Any) {
                         // Only the ids sent in this request are marked, so rows inserted during
                         // the call stay unsent for the next upload; on any other outcome the rows
                         // stay unsent and are read again next time.
                         items.forEach {
                             App.db.appDao().updateLocationToSend(it.id)
                         }
                        // Rows are marked first and then removed by the DAO's delete of sent
                        // locations.
                        delete()

                     }

                     override fun onFailed(error: String) {

                     }

                     override fun onConflict() {

                     }

                     override fun onLogOut() {

                     }
                 })

            } else {
                 Constant.log("No Data Found for send to Server")
            }
        }
    }

    internal fun delete() {
        App.db.appDao().deleteSendLocation()
    }

    private fun retry() {
        log("retry", null)
        handler.postDelayed({
            if (isOnline) {
                readAndSend()
            }
        }, RETRY_DELAY.toLong())
    }

    companion object {

        private const val TAG = "TrackingController"
        private const val RETRY_DELAY = 1000 * 30
    }
}
