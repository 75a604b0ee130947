/*
 * Supplies positions from the platform GPS provider to the listener held by PositionProvider.
 * requestSingleLocation answers at once from the last known GPS fix, or else asks for one new fix
 * delivered on the main looper. startUpdates registers this object for repeated fixes, each of
 * which goes through processLocation, and stopUpdates unregisters it.
 */
package ir.eldaria.client.helper.tracker

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * Fixes come from the platform LocationManager's GPS provider. Updates are asked for every
 * MINIMUM_INTERVAL when the distance or angle test is on, so processLocation can pick the ones to
 * report; otherwise every interval.
 */
class AndroidPositionProvider(context: Context, listener: PositionListener) :
    PositionProvider(context, listener), LocationListener {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override fun requestSingleLocation() {
        // A cached fix can be old; it is reported as it is, together with the battery state read
        // now.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location != null) {
            listener.onPositionUpdate(Position(location, getBatteryStatus(context)))
        } else {
            @Suppress("DEPRECATION")
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    listener.onPositionUpdate(Position(location, getBatteryStatus(context)))
                }
            }, Looper.getMainLooper())
        }
    }

    @SuppressLint("MissingPermission")
    override fun startUpdates() {
        // The distance argument 0f turns off the platform's own distance filter, so every fix
        // arrives and processLocation alone decides which to report.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            if (distance > 0 || angle > 0) MINIMUM_INTERVAL else interval,
            0f,
            this,
            Looper.getMainLooper()
        )
    }

    override fun stopUpdates() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        processLocation(location)
    }
}
