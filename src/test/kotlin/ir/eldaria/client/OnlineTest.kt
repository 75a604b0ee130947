/*
 * Checks going online and offline by holding the header, the dialogs shown when permissions or GPS
 * are missing, location upload with a network outage, the connection check, the base-settings
 * cache and leaving the app. Back-end state is read from /admin/state, whose first driver holds
 * the status, the uploaded positions and the messages. Phone's events record services started and
 * stopped, screens opened and toasts.
 */
package ir.eldaria.client

import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.view.activity.ActivityMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnlineTest {
    private val phone = Phone()

    @After
    fun close() = phone.close()

    /**
     * The admin answer starts with the HTTP status and a space, which is dropped before parsing.
     */
    private fun driver(): JsonObject = JsonParser.parseString(phone.admin("GET", "/admin/state").substringAfter(" "))
        .asJsonObject["drivers"].asJsonArray[0].asJsonObject

    private fun uploaded() = driver()["positions"].asJsonArray.map { it.asJsonObject["latitude"].asDouble }

    private fun shows(text: String) = phone.dump().contains(text)

    /**
     * Sends one touch event at (1, 1) straight to the header, so the press and the release can be
     * timed apart.
     */
    private fun touchStatus(action: Int) {
        val t = SystemClock.uptimeMillis()
        phone.view("tvHeader").dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
        phone.settle()
    }

    @Test
    fun holdingTheStatusCountsDownAndSwitchesOnlineThenOffline() {
        phone.launch().wait(2000).login().allow()
        touchStatus(MotionEvent.ACTION_DOWN)
        phone.wait(300)
        // 300 ms after the press the countdown shows 3.
        assertEquals("3", (phone.view("tvCountDown") as TextView).text.toString())
        // Lifting before the countdown ends cancels it: the countdown view goes and the back end
        // still has the driver OFF.
        touchStatus(MotionEvent.ACTION_UP)
        phone.wait(3000)
        assertFalse(shows("tvCountDown"))
        assertEquals("OFF", driver()["status"].asString)
        phone.takeEvents()

        phone.hold("tvHeader", 3500)
        assertEquals("ON", driver()["status"].asString)
        // Online hides the connection card; going offline shows it again and stops the tracking
        // service.
        assertTrue(phone.dump(), shows("tvHeader: " + phone.app.getString(R.string.on)) && !shows("crdConnection"))
        assertTrue(phone.takeEvents().contains("service started: TrackingService"))

        phone.hold("tvHeader", 3500)
        assertEquals("OFF", driver()["status"].asString)
        assertTrue(phone.dump(), shows("tvHeader: " + phone.app.getString(R.string.offline)) && shows("crdConnection"))
        assertTrue(phone.takeEvents().contains("service stopped: .helper.tracker.TrackingService"))
    }

    @Test
    fun withoutPermissionsOrGpsTheirDialogsShowAndTheStatusStaysOff() {
        phone.launch().wait(2000).login()
        phone.hold("tvHeader", 3500)
        // Without permissions the hold opens a dialog listing each one as not granted; granting
        // location updates it in place.
        assertTrue(phone.dump(), shows("tvStatusGps: " + phone.app.getString(R.string.not_granted)))
        phone.tap("linGps").allow("location")
        assertTrue(phone.dump(), shows("tvStatusGps: " + phone.app.getString(R.string.granted)))

        // With the permissions granted but GPS off, the hold shows a message instead, the status
        // stays OFF and no tracking starts.
        phone.tap("imgClose").allow().gpsEnabled(false).hold("tvHeader", 3500)
        assertTrue(phone.dump(), shows("جی پی اس دستگاه خاموش است"))
        assertEquals("OFF", driver()["status"].asString)
        assertFalse(phone.takeEvents().contains("service started: TrackingService"))
    }

    @Test
    fun trackingUploadsEachFixAndKeepsThemWhileTheNetworkIsDown() {
        phone.launch().wait(2000).login().allow().hold("tvHeader", 3500)
        phone.gps(35.7, 51.4)
        // Online, each fix is uploaded at once and nothing is left in the local table.
        assertEquals(listOf(35.7), uploaded())
        assertTrue(App.db.appDao().getAllLocations().isEmpty())

        val cm = phone.app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val info = cm.activeNetworkInfo
        // The network is taken away both ways the app might notice: no active network info and a
        // lost callback.
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        phone.wait(1500).gps(35.71, 51.41)
        // A fix taken while offline is kept as one unsent row.
        assertEquals(1, App.db.appDao().getAllNotSendLocation().size)
        shadowOf(cm).setActiveNetworkInfo(info)
        // When the network returns the kept fix is sent after the first, and the local table
        // empties.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        phone.settle()
        assertEquals(listOf(35.7, 35.71), uploaded())
        assertTrue(App.db.appDao().getAllLocations().isEmpty())
    }

    @Test
    fun checkConnectionChecksEachPartAndGetsASampleOrder() {
        phone.launch().wait(2000).login().allow()
        phone.tap("crdConnection")
        assertTrue(phone.dump(), shows("tvOnline: شما آنلاین هستید."))
        phone.tap("tvStartOnline")
        // Each of the GPS, centre and order checks must show success before the sample order is
        // accepted.
        assertTrue(phone.dump(), listOf("tvGpsStatus", "tvCenterStatus", "tvOrderStatus").all { shows("$it: موفق") })
        phone.tap("btnAccept").wait(500)
        assertTrue(phone.dump(), shows("btnAccept: تبریک! همه چیز‌ آماده است."))
    }

    @Test
    fun baseSettingsAreSavedAndFetchedAgainOnlyAfterAnHour() {
        val fetched = ArrayList<String>()
        // Records only the settings fetches.
        phone.server.log = { if (it.startsWith("GET /public/api/public ")) fetched.add(it) }
        phone.launch().wait(2000).login()
        val prefs = SharedPreferencesHelper(phone.app)
        val settings = prefs.getCurrentGlobalSetting()!!
        assertEquals("02191001234", settings.supportPhoneNumber)
        assertEquals(4, settings.allPredefinedMessages.size)
        phone.launch().wait(2000)
        // A launch within the hour reads the saved settings, so the count stays at one.
        assertEquals(1, fetched.size)
        // The last fetch two hours ago
        prefs.sharedPreferencesSave("global_update_time", (System.currentTimeMillis() - 7_200_000).toString())
        phone.launch().wait(2000)
        assertEquals(2, fetched.size)
    }

    @Test
    fun backTwiceLeavesAndAPushTappedLaterReturnsToMain() {
        phone.launch().wait(2000).login().allow("notifications").back()
        // The first back only shows the exit snackbar.
        assertTrue(phone.dump(), shows("snackbar_text: " + phone.app.getString(R.string.global_exit_title)))
        // After 2500 ms a back does not finish the activity; the following one, right after it,
        // leaves the main screen.
        phone.wait(2500).back()
        assertFalse(phone.activity.isFinishing)
        phone.back()
        assertFalse(App.isOnMainActivity)
        phone.admin("POST", "/admin/orders", """{"vehicleId": 100, "title": "بار تازه"}""")
        phone.takeEvents()
        // Tapping the new order's notification opens ActivityBackFromWeb, which leads on to
        // ActivityMain.
        phone.tapNotification()
        val events = phone.takeEvents()
        assertTrue(events.toString(), events.containsAll(listOf("screen: ActivityBackFromWeb", "screen: ActivityMain")))
        assertTrue(phone.activity is ActivityMain)
    }
}
