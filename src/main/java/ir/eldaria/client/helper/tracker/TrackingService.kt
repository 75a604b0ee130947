/*
 * Keeps location tracking alive as a foreground service. onCreate shows an ongoing notification
 * and then creates and starts one TrackingController. onDestroy removes the notification and then
 * stops and drops the controller. Later start requests reach only onStartCommand, which creates
 * nothing, so one controller lives from onCreate to onDestroy. The service cannot be bound.
 */
package ir.eldaria.client.helper.tracker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import ir.eldaria.client.R
import ir.eldaria.client.helper.Constant

/**
 * Runs a TrackingController in the foreground for as long as the service lives; ActivityMain
 * starts it when going online and stops it when going offline.
 */
class TrackingService : Service() {

    private var trackingController: TrackingController? = null

    override fun onCreate() {
        super.onCreate()
        Constant.log(getString(R.string.status_service_create))
        // Goes foreground before any tracking starts, passing the location type on Android Q and
        // later, where that type argument applies, and 0 before it.
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, createNotification(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
        )
        trackingController = TrackingController(this)
        trackingController?.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after killing it, and onCreate then
        // starts a fresh controller.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        Constant.log(getString(R.string.status_service_destroy))
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        trackingController?.stop()
        trackingController = null
        super.onDestroy()
    }

    /**
     * A quiet ongoing notification on its own low-importance channel.
     */
    private fun createNotification(): Notification {
        // Notification channels exist only from Android O on; creating one with an id that already
        // exists does not add a second channel, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_delivering)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("ثبت موقعیت شما در حالت آنلاین فعال است")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    companion object {
        // Not 1: NotificationHelper posts the push notifications under id 1.
        private const val NOTIFICATION_ID = 2
        /**
         * Links the notification built in createNotification to the channel created there under
         * the same id.
         */
        private const val CHANNEL_ID = "tracking"
    }
}
