/*
 * Builds and posts one notification with a custom layout showing the given title and text, a tap
 * action that opens the given intent, default sound and auto-cancel. On Android O and later it
 * first creates a high-importance channel whose id and name are both the app name string. Below O,
 * priority and colour are set on the builder instead.
 */
package ir.eldaria.client.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ir.eldaria.client.R

class NotificationHelper {

    companion object {
        fun notifyNotif(id: Int, context: Context, title: String, text: String, intent: Intent) {
            val notificationChannelName = context.getString(R.string.app_name)
            // PendingIntents match on request code and Intent.filterEquals, so calls for the same
            // activity share one, and UPDATE_CURRENT swaps in the newest extras; FLAG_IMMUTABLE
            // satisfies the mutability flag Android 12 and later require.
            val mPendingIntent: PendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id is the app name string, and it must equal the id of the channel
            // created below.
            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, notificationChannelName)
            // The title and text are written both into this custom layout and into the standard
            // content fields.
            val customUILayout = RemoteViews(context.packageName, R.layout.custom_ui_notification)
            customUILayout.setTextViewText(R.id.notifTitle, title)
            customUILayout.setTextViewText(R.id.notifDetail, text)
            mBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_delivering)
                .setContentIntent(mPendingIntent).setContentText(text)
                .setAutoCancel(true)
            mBuilder.setContent(customUILayout)

            // From O on, sound is taken from the channel and this builder setting is ignored.
            mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            // From O on, importance comes from the channel. Recreating an existing channel does
            // not override settings the user changed, and priority is set only below O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationChannel =
                    NotificationChannel(notificationChannelName, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                mNotificationChannel.description = context.getString(R.string.app_name)
                mNotificationManager.createNotificationChannel(mNotificationChannel)
            } else {
                mBuilder.setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
            // Reusing an id replaces the notification already shown under it.
            mNotificationManager.notify(id, mBuilder.build())
        }
    }


}
