/*
 * Starts the activity's tracking service once a location-settings check succeeds; the response
 * object itself is never read.
 */
package ir.eldaria.client.view.activity

import com.google.android.gms.location.LocationSettingsResponse

internal class GpsSettingsResponseListener(private  val main :ActivityMain) : (LocationSettingsResponse) -> Unit
{
    override fun invoke(locationSettingsResponse : LocationSettingsResponse) {
        main.startTrackingService()
    }
}
