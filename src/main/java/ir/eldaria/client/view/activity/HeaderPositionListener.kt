/*
 * Sends position-provider callbacks to the home fragment's map. Both continuous updates and
 * one-off location events place the user marker at the reported latitude and longitude, and
 * provider errors appear as a long toast.
 */
package ir.eldaria.client.view.activity

import android.widget.Toast

import ir.eldaria.client.App
import ir.eldaria.client.helper.tracker.Position
import ir.eldaria.client.helper.tracker.PositionProvider

import org.osmdroid.util.GeoPoint

class HeaderPositionListener(private val main : ActivityMain) : PositionProvider.PositionListener {
    override fun onPositionUpdate(position : Position) {
        // Same call as onLocation, so both callbacks move the user marker the same way.
        main.frgHome.addUserMarker(GeoPoint(position.latitude, position.longitude), null, true)
    }

    override fun onLocation(position : Position) {
        main.frgHome.addUserMarker(GeoPoint(position.latitude, position.longitude), null, true)

    }

    override fun onPositionError(error : Throwable) {
        Toast.makeText(App.getAppContext() , error.message,Toast.LENGTH_LONG).show()
    }


}
