/*
 * Base class for location sources that filters fixes before passing them to a listener. Subclasses
 * implement requestSingleLocation, startUpdates and stopUpdates, and pass each fix they receive to
 * processLocation. processLocation compares the fix with the last accepted one by time, distance
 * and bearing change. Fixes that pass go to onPositionUpdate and all other non-null fixes go to
 * onLocation. Both paths refresh App.myLastKnownLocation and attach a battery snapshot to the
 * Position.
 */
package ir.eldaria.client.helper.tracker

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import ir.eldaria.client.App
import ir.eldaria.client.helper.Constant
import org.osmdroid.util.GeoPoint

abstract class PositionProvider(
    protected val context: Context,
    protected val listener: PositionListener
) {
    /**
     * onPositionUpdate receives only fixes that pass the thresholds, onLocation receives every
     * other non-null fix, and nothing in this class calls onPositionError.
     */
    interface PositionListener {
        fun onPositionUpdate(position: Position)
        fun onLocation(position: Position)
        fun onPositionError(error: Throwable)
    }


    companion object {

        const val MINIMUM_INTERVAL = (1 * 1000).toLong()
    }

    /**
     * interval is in milliseconds because it is compared with the difference of Location.time
     * values, distance is in metres, and a distance or angle of zero or less disables that test.
     */
    protected var interval: Long = (60 * 1000).toLong()
    protected var distance: Double = 10.0
    protected var angle: Double = 0.0
    abstract fun requestSingleLocation()
    abstract fun startUpdates()
    abstract fun stopUpdates()

    /**
     * Only accepted fixes are stored here, so each threshold is measured from the last accepted
     * fix, not from the previous raw fix.
     */
    private var lastLocation: Location? = null

    protected fun processLocation(location: Location?) {
        val lastLocation = lastLocation
        // With the defaults of 60000 ms and 10 m, a fix 30 s later and 4 m away is routed to
        // onLocation, while a fix 61 s later is accepted whatever its distance.
        if (location != null && (
                    lastLocation == null ||
                            location.time - lastLocation.time >= interval ||
                            distance > 0 && location.distanceTo(lastLocation) >= distance ||
                            angle > 0 && Math.abs(location.bearing - lastLocation.bearing) >= angle
                    )
        ) {
            Constant.log("location new")

            this.lastLocation = location
            // Coordinates may be formatted with locale digits, so normalize before parsing
            val lat: Double = Constant.convertToEnglishDigits(location.latitude.toString()).toDouble()
            val lon: Double = Constant.convertToEnglishDigits(location.longitude.toString()).toDouble()
            App.myLastKnownLocation = GeoPoint(lat, lon)

            listener.onPositionUpdate(Position(location, getBatteryStatus(context)))
        } else if (location != null) {
            val lat: Double = Constant.convertToEnglishDigits(location.latitude.toString()).toDouble()
            val lon: Double = Constant.convertToEnglishDigits(location.longitude.toString()).toDouble()
            App.myLastKnownLocation = GeoPoint(lat, lon)

            listener.onLocation(Position(location, getBatteryStatus(context)))

        } else {
            Constant.log("location nil")
        }
    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the sticky battery intent
     * without keeping a receiver registered.
     */
    protected fun getBatteryStatus(context: Context): BatteryStatus {
        val intent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED),Context.RECEIVER_EXPORTED)
        }else {
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        }
        if (intent != null) {
            val batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A level of 45 on a scale of 50 gives 90.0, and if the extras are missing the
            // defaults of 0 and 1 give 0.0.
            val percentage = batteryLevel * 100.0 / batteryScale
            val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL
            return BatteryStatus(percentage, charging)
        } else {
            // With no sticky intent, the Position still gets the default BatteryStatus.
            return BatteryStatus()
        }
    }
}
