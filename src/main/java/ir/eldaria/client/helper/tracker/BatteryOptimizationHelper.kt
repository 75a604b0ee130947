package ir.eldaria.client.helper.tracker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

/**
 * Battery optimization would stop tracking in the background, so the app asks to be left out of
 * it.
 */
class BatteryOptimizationHelper {

    /**
     * Returns true while the app is still under battery optimization (an exception is needed).
     * With openRequest the system's request screen for this package opens as well.
     */
    @SuppressLint("BatteryLife")
    fun requestException(context: Context, openRequest: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) return false
        if (openRequest) {
            context.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    .setData(Uri.parse("package:" + context.packageName))
            )
        }
        return true
    }

    /**
     * Explains why the exception is needed; onAccept runs when the user agrees.
     */
    fun showDialog(context: Context, onAccept: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("بهینه سازی باتری")
            .setMessage("برای ثبت موقعیت در پس زمینه، برنامه را از بهینه سازی باتری مستثنی کنید. در صفحه بعد گزینه «همه برنامه ها» را انتخاب و برنامه را بدون بهینه سازی کنید.")
            .setPositiveButton("تایید") { _, _ -> onAccept() }
            .setNegativeButton("انصراف", null)
            .show()
    }
}
