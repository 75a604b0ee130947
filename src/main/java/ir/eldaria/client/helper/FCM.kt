/*
 * Receives Firebase pushes, reading the data keys Body, title, OrderId and Type and branching on
 * the lower-cased Type. info and new_message post a notification at once, cancel_order and
 * update_order replace a stored mission record, and other types store a new record or hand
 * negative ids to App.testMissionHandler. A generic notification follows only when the push has a
 * notification part, a login token is saved and no branch cleared isNotify. Its tap target depends
 * on App.isOnMainActivity.
 */
package ir.eldaria.client.helper

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMissionIds
import ir.eldaria.client.view.activity.ActivityBackFromWeb
import ir.eldaria.client.view.activity.ActivityMain
import java.util.Locale

class FCM : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Log.e("test", token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // The !! throws if the sender is null.
        val message = remoteMessage.from!!
        Log.e("test", "from:$message")
        val intentWeb = Intent(applicationContext, ActivityBackFromWeb::class.java)
        val intentMain = Intent(applicationContext, ActivityMain::class.java)
        var isNotify = false
        // A non-empty saved "token" enables only the final generic notification; the info and
        // new_message branches notify regardless.
        val loginToken = SharedPreferencesHelper(this@FCM).sharedPreferencesLoad("token", "")
        if (loginToken.isNotEmpty())
            isNotify = true

        if (remoteMessage.data.isNotEmpty()) {
            // Templates turn a missing key into the text "null", so a missing OrderId makes toInt
            // in the order branch throw NumberFormatException.
            val mBody = "${remoteMessage.data["Body"]}"
            val mTitle = "${remoteMessage.data["title"]}"
            val mId = "${remoteMessage.data["OrderId"]}"
            val mType = "${remoteMessage.data["Type"]}"
            // Messages already shown here or routed to the test handler suppress the generic notification below
            when (mType.lowercase(Locale.ROOT)) {
                "info" -> {
                    // A data-only push of this type throws here, because title and body are
                    // unwrapped with !!; id 1 replaces any earlier notification.
                    NotificationHelper.notifyNotif(1, applicationContext, remoteMessage.notification!!.title!!, remoteMessage.notification!!.body!!, intentMain)
                    isNotify = false
                }
                "cancel_order", "update_order" -> {
                    // Unlike the else branch, this uses the Replace insert; isNotify stays set, so
                    // a logged-in user also gets the generic notification.
                    App.db.appDao().insertMissionIdsReplace(ModelMissionIds(mId.toInt(), System.currentTimeMillis().toString(), mType.lowercase(Locale.ROOT), mBody))
                }
                "new_message" -> {
                    App.isShowMessage = true
                    NotificationHelper.notifyNotif(1, applicationContext, remoteMessage.notification!!.title!!, remoteMessage.notification!!.body!!, intentMain)
                    isNotify = false
                }
                else -> {
                    // Negative ids go only to the test handler and never notify. If no handler is
                    // set, the message is dropped. A push without an OrderId only notifies.
                    if ((mId.toIntOrNull() ?: 0) < 0) {
                        App.testMissionHandler?.onNewMission(mId)
                        isNotify = false
                    } else if (mId.toIntOrNull() != null) {
                        App.db.appDao().insertMissionIds(ModelMissionIds(mId.toInt(), System.currentTimeMillis().toString(), mType.lowercase(Locale.ROOT), mBody))
                    }
                }
            }
            Log.e("test", "Message data payload: " + remoteMessage.data)
        }

        // A missing title falls back to the app name and a missing body to an empty string.
        if (remoteMessage.notification != null && isNotify) {
            val notifTitle = remoteMessage.notification!!.title ?: getString(R.string.app_name)
            val notifDetail = remoteMessage.notification!!.body ?: ""
            // ActivityMain is the target while App.isOnMainActivity is set, otherwise
            // ActivityBackFromWeb.
            if (App.isOnMainActivity) {
                NotificationHelper.notifyNotif(1, applicationContext, notifTitle, notifDetail, intentMain)
            } else {
                NotificationHelper.notifyNotif(1, applicationContext, notifTitle, notifDetail, intentWeb)
            }
        }
        if (remoteMessage.notification != null) {
            Log.e("test", "Message Notification Body: " + remoteMessage.notification!!.title)
        }
    }

}
