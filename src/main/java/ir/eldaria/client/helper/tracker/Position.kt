/*
 * Holds one recorded location fix together with battery state, the user's activity and a send
 * flag. The secondary constructor builds a fix from an Android Location and a BatteryStatus,
 * applies correctRollover to the timestamp and stamps the wall-clock creation time. It always sets
 * send to false.
 */
package ir.eldaria.client.helper.tracker

import android.location.Location
import android.os.Build
import ir.eldaria.client.App
import ir.eldaria.client.helper.Constant
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale

/**
 * Both time fields hold epoch milliseconds as strings. Because time has no default, every
 * construction must supply it.
 */
data class Position(
    val id: Long = 0,
    val time: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double = 0.0,
    val speed: Double = 0.0,
    val course: Double = 0.0,
    val accuracy: Double = 0.0,
    val battery: Double = 0.0,
    val charging: Boolean = false,
    val mock: Boolean = false,
    val inserted_time: String = "",
    val activity: String = "STILL",
    val send: Boolean = false
) {
    constructor(location: Location, battery: BatteryStatus) : this(
        time = Date(location.time.correctRollover()).time.toString(),
        latitude =
            Constant.convertToEnglishDigits(location.latitude.toString()).toDouble(),
        longitude =
            Constant.convertToEnglishDigits(location.longitude.toString()).toDouble(),
        altitude =
            Constant.convertToEnglishDigits(location.altitude.toString()).toDouble(),
        speed =
            (Constant.convertToEnglishDigits(location.speed.toString()).toDouble()) * 1.943844,
        course =
            Constant.convertToEnglishDigits(location.bearing.toString()).toDouble(),
        accuracy = if (location.provider != null) DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(
            (Constant.convertToEnglishDigits(location.accuracy.toString())
                .toDouble())
        ).toDouble() else 0.0,
        battery =
            Constant.convertToEnglishDigits(battery.level.toString()).toDouble(),
        charging = battery.charging,
        mock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // isMock exists only from API 31 (S), so older devices fall back to
            // isFromMockProvider.
            location.isMock
        } else {
            @Suppress("MissingPermission", "DEPRECATION")
            location.isFromMockProvider
        },
        inserted_time = System.currentTimeMillis().toString(),
        activity = App.lastUserActivity,
        send = false,
    )
}
