/*
 * Drives missions end to end: orders are created and changed through the back end's /admin/
 * interface, the app is worked through its screens, and the outcome is read back from the back
 * end's /admin/state, the Room database and Phone's event list. Most tests first go online with a
 * fix and permissions, since orders reach the app only then. The back end's pushes reach the app
 * through FCM unless receivesPushes is false, which lets a test make the app learn of a change
 * only by its own fetches. Helpers parse admin answers, which come as "status body".
 */
package ir.eldaria.client

import android.content.Intent
import android.view.View
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.helper.MissionTestHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissionsTest {
    private val phone = Phone()
    private val prefs get() = SharedPreferencesHelper(phone.app)

    /** The database and App's companion outlive each test's app: start and leave each test clean. */
    @After
    fun close() = phone.close()

    /** Lets time pass until the screen shows this (a view's id or a text): answers come over the network. */
    private fun shown(what: String): Phone {
        // Polls up to 50 times at 100 ms, about five seconds of phone time, and returns the phone
        // either way, so callers still assert on what is shown.
        repeat(50) { if (phone.dump().contains(what)) return phone else phone.wait(100) }
        return phone
    }

    /** Logs in, grants what tracking needs, gives a fix and holds the header switch to go online. */
    private fun online() {
        // Holding the header for 3500 ms is longer than the status countdown, so the switch goes
        // online; the extra second lets the first fetches answer.
        phone.launch().wait(2000).login().allow().gps(35.7, 51.4).hold("tvHeader", 3500).wait(1000)
    }

    /**
     * Phone.admin prefixes the HTTP status and a space, which is dropped before parsing the JSON.
     */
    private fun json(answer: String): JsonObject = JsonParser.parseString(answer.substringAfter(" ")).asJsonObject

    /** Creates an order for vehicle 100 on the stand-in (stops: the stand-in's sample ones); returns its id. */
    private fun order(spec: String = ""): Int =
        json(phone.admin("POST", "/admin/orders", """{"vehicleId":100$spec}"""))["orderId"].asInt

    /**
     * Throws NoSuchElementException if the back end has no order with this id.
     */
    private fun serverOrder(id: Int): JsonObject =
        json(phone.admin("GET", "/admin/state"))["orders"].asJsonArray.map { it.asJsonObject }.first { it["orderId"].asInt == id }

    private fun serverLogs(): List<String> =
        json(phone.admin("GET", "/admin/state"))["logs"].asJsonArray.map { it.asJsonObject["title"].asString }

    private fun state(id: Int) = serverOrder(id)["orderState"].asString

    /**
     * The second stop carries receiptCode 4321, the code the delivery step later expects.
     */
    private val threeStops = ""","stops":[
        {"addressText":"ونک","latitude":35.7575,"longitude":51.41,"phoneNumber":"09121110007"},
        {"addressText":"تجریش","latitude":35.804,"longitude":51.433,"phoneNumber":"09121110008","freight":"جعبه کتاب","receiptCode":"4321"},
        {"addressText":"پل رومی","latitude":35.796,"longitude":51.442,"phoneNumber":"09121110009","freight":"بسته دارو"}]"""

    @Test
    fun ordersArriveAfterGoingOnlineAndEveryTwoMinutes() {
        // With pushes lost, the orders can only come from the app's own fetches: on going online
        // and by its two-minute polling.
        phone.receivesPushes = false
        phone.launch().wait(2000).login()
        prefs.sharedPreferencesSave("multi_mission", true)
        // One order is created already under way and one as a fresh offer, to tell apart what each
        // fetch stores.
        val started = order(""","orderState":"WAIT_FOR_DELIVERY_FREIGHT"""")
        val offered = order()
        phone.allow().gps(35.7, 51.4).hold("tvHeader", 3500).wait(1000)
        // Going online after a fresh login stores the orders already under way, once
        assertNotNull(App.db.appDao().getMission(started))
        assertNull(App.db.appDao().getMission(offered))
        assertFalse(prefs.sharedPreferencesLoad("first_run", true))
        assertTrue(phone.dump().contains("btnNextStepFlow"))
        // Two minutes of phone time reach the next poll, which stores the offered order and shows
        // its card.
        phone.wait(120_000)
        assertNotNull(App.db.appDao().getMission(offered))
        assertTrue(phone.dump().contains("crdNext"))
        phone.longTap("imgNotif")
        assertEquals(4, App.db.appDao().getAllMissions().count { it.vehicleReferenceCode!!.startsWith("TEST-VEH-") })
    }

    @Test
    fun missionIsDrivenFromAcceptToFinishedAndAWrongCodeIsRefused() {
        online()
        val id = order(threeStops)
        phone.tap("btnStart")
        shown("btnNextStepFlow")
        assertEquals("WAIT_FOR_PICKUP_STOP_POINT", state(id))
        // One stop point per stop, with the straight distance from the fix added up
        val accepted = serverOrder(id)["acceptedStopPoints"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf(1, 2, 3), accepted.map { it["priority"].asInt })
        // Stop point ids are the order id times ten plus the priority, for example order 7 gets
        // 71, 72 and 73.
        assertEquals(listOf(id * 10 + 1, id * 10 + 2, id * 10 + 3), accepted.map { it["id"].asInt })
        // The expected distances add up straight-line legs from the fix: the first stop's is fix
        // to first stop, the second's adds the leg from first to second stop; the back end's
        // values must match within a metre.
        val first = GeoPoint(35.7, 51.4).distanceToAsDouble(GeoPoint(35.7575, 51.41))
        val second = first + GeoPoint(35.7575, 51.41).distanceToAsDouble(GeoPoint(35.804, 51.433))
        assertEquals(first, accepted[0]["estimateDistanceFromOrigin"].asDouble, 1.0)
        assertEquals(second, accepted[1]["estimateDistanceFromOrigin"].asDouble, 1.0)
        // Three steps move the order from the pickup stop point through the pickup to waiting for
        // delivery of the freight.
        phone.tap("btnNextStepFlow").tap("btnNextStepFlow").tap("btnNextStepFlow")
        assertEquals("WAIT_FOR_DELIVERY_FREIGHT", state(id))
        // A wrong receipt code leaves the state unchanged; 4321, the second stop's code, moves it
        // on.
        phone.tap("btnNextStepFlow").type("edtCode", "1111").tap("btnLogin")
        assertEquals("WAIT_FOR_DELIVERY_FREIGHT", state(id))
        phone.type("edtCode", "4321").tap("btnLogin")
        assertEquals("WAIT_FOR_DELIVERY_STOP_POINT", state(id))
        phone.tap("btnNextStepFlow").tap("btnNextStepFlow")
        assertEquals("DELIVERED", state(id))
        phone.tap("btnNextStepFlow").type("edtDescription", "بدون مشکل").tap("btnDone").wait(500)
        assertEquals("FINISHED", state(id))
        assertEquals("بدون مشکل", serverOrder(id)["finishDescription"].asString)
        // A finished mission is removed from the local database.
        assertNull(App.db.appDao().getMission(id))
    }

    @Test
    fun anOrderNotAcceptedInItsTimeIsRejectedLoggedAndRemoved() {
        online()
        // A timer of 3 runs out within the 5000 ms waited below, with no tap on btnStart.
        val id = order(""","timerCounter":3""")
        assertTrue(phone.dump().contains("btnStart"))
        phone.wait(5000)
        assertEquals("CANCELED", state(id))
        assertTrue(serverLogs().contains("timer_finish"))
        assertNull(App.db.appDao().getMission(id))
    }

    @Test
    fun aStepInAStateTheServerNoLongerHasIsRefusedAndAConflictRefetches() {
        online()
        val moved = order()
        phone.tap("btnStart")
        shown("btnNextStepFlow")
        // From here on the back end's changes are not pushed, so the app finds out only when a
        // step is refused.
        phone.receivesPushes = false
        // The stand-in now expects the second stop first: the arrival at the first is a conflict
        phone.admin("POST", "/admin/orders/$moved", """{"nextStopPointId":${moved * 10 + 2}}""")
        phone.tap("btnNextStepFlow")
        // The refused step leaves the state as it was, and the app refetches the order and shows
        // the stop it must head to.
        assertEquals("WAIT_FOR_PICKUP_STOP_POINT", state(moved))
        assertTrue(shown("tvDestName: حرکت به سمت تهران، میدان ونک").dump().contains("tvDestName: حرکت به سمت تهران، میدان ونک"))
        phone.tap("btnNextStepFlow")
        assertEquals("WAIT_FOR_PICKUP_FREIGHT", state(moved))
        phone.admin("POST", "/admin/orders/$moved/cancel")
        // Cancelled on the back end and not pushed, the next step fails with the invalid-state
        // message and the app drops the mission.
        phone.tap("btnNextStepFlow").wait(1500)
        assertTrue(phone.takeEvents().any { it.contains("Invalid order state: CANCELED") })
        assertNull(App.db.appDao().getMission(moved))
    }

    @Test
    fun problemRouteCallAndSupportFromTheMissionCard() {
        online()
        val id = order()
        phone.tap("btnStart")
        shown("btnNextStepFlow").takeEvents()
        // The route button offers choices; the second opens a geo VIEW intent, which Phone records
        // as an "opens:" event with the intent's action and data.
        phone.tap("linRoute").tap("layout_root#2")
        phone.tap("btnCall")
        phone.tap("imgMaximize").tap("btnSupportText")
        // The events keep their order: the route, then the stop's call, then the support call from
        // the maximised card.
        assertEquals(listOf("opens: android.intent.action.VIEW geo:35.7575,51.41", "opens: android.intent.action.DIAL tel:09121110001",
            "opens: android.intent.action.DIAL tel:02191001234"), phone.takeEvents().filter { it.startsWith("opens:") })
        phone.tap("btnProblemText")
        // Picks the second predefined problem message, which the back end stores with the order
        // id, and the mission is then gone from the local database.
        phone.tap("layout_root#2").wait(500)
        val messages = json(phone.admin("GET", "/admin/state"))["drivers"].asJsonArray[0].asJsonObject["messages"].asJsonArray
        assertEquals("تصادف کرده‌ام", messages.last().asJsonObject["title"].asString)
        assertEquals(id, messages.last().asJsonObject["orderId"].asInt)
        assertNull(App.db.appDao().getMission(id))
    }

    @Test
    fun pushedUpdatesRefreshTheMissionAndCancellationsRemoveIt() {
        online()
        val id = order()
        phone.tap("btnStart")
        shown("btnNextStepFlow")
        // With pushes on, the edit reaches the app at once and its reason shows in a dialog;
        // closing it shows the edited title.
        phone.admin("POST", "/admin/orders/$id", """{"title":"بار ویرایش شده","reason":"آدرس تغییر کرد"}""")
        assertTrue(phone.dump().contains("tvBody: آدرس تغییر کرد"))
        phone.tap("btnDone")
        assertTrue(phone.dump().contains("tvReqNumberDetail: بار ویرایش شده"))
        phone.admin("POST", "/admin/orders/$id/cancel", """{"reason":"مشتری انصراف داد"}""")
        assertTrue(phone.dump().contains("tvBody: مشتری انصراف داد"))
        phone.tap("btnDone").wait(1500)
        assertNull(App.db.appDao().getMission(id))
        assertTrue(serverLogs().contains("cancel"))
        // Each pushed id is fetched once: the cancelled order is not also offered as a new one
        assertFalse(phone.takeEvents().any { it.contains("امکان دریافت چند بار") })
    }

    @Test
    fun pushMessagesNotifyAndASampleIdGoesToTheTestHandler() {
        phone.launch().wait(2000).login()
        // Short waits between pushes keep each notification's post time apart, since Phone records
        // a notification once per id and post time.
        phone.push(mapOf("Type" to "info", "OrderId" to "0", "title" to "اطلاعیه", "body" to "متن اطلاعیه")).wait(100)
        phone.push(mapOf("Type" to "new_message", "OrderId" to "0", "title" to "پیام", "body" to "متن پیام"))
        assertTrue(App.isShowMessage)
        var sample = ""
        // A handler set on App receives the order id of a sample_order push, here "-7".
        App.testMissionHandler = object : MissionTestHandler {
            override fun onNewMission(orderId: String) { sample = orderId }
        }
        phone.push(mapOf("Type" to "sample_order", "OrderId" to "-7", "title" to "نمونه", "body" to "نمونه"))
        assertEquals("-7", sample)
        // A data push with neither an order id nor a type only notifies
        phone.wait(100).push(mapOf("note" to "1", "title" to "خبر", "body" to "متن خبر"))
        phone.wait(100).push(mapOf("Type" to "new_order", "OrderId" to "1003", "title" to "بار جدید", "body" to "بار 1003"))
        // Notifications whose text holds that word are dropped, leaving the four pushes'
        // notifications in the order they were sent.
        assertEquals(listOf("notification: اطلاعیه متن اطلاعیه", "notification: پیام متن پیام", "notification: خبر متن خبر", "notification: بار جدید بار 1003"),
            phone.takeEvents().filter { it.startsWith("notification: ") && !it.contains("موقعیت") })
    }

    @Test
    fun activityTransitionsSetTheUsersActivity() {
        val event = ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 0L)
        // The action is the package name joined directly to the receiver's action text, with no
        // separator.
        val intent = Intent("ir.eldaria.clientTRANSITIONS_RECEIVER_ACTION").setPackage(phone.app.packageName)
        // As the recognition service puts its result into the broadcast
        SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(listOf(event)), intent,
            "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        phone.app.sendBroadcast(intent)
        phone.settle()
        // A WALKING enter event sets App.lastUserActivity to the activity's name.
        assertEquals("WALKING", App.lastUserActivity)
    }
}
