package ir.eldaria.client

import androidx.recyclerview.widget.RecyclerView
import ir.eldaria.client.view.activity.ActivityMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeHistoryMessagesTest {
    private val phone = Phone()
    private val requests = ArrayList<String>()

    @After
    fun close() = phone.close()

    init {
        phone.server.log = { requests.add(it) }
        // Pushes from the tester's changes are not delivered; these tests read the screens
        phone.server.onPush = null
    }

    private fun login() {
        phone.launch().wait(2000).login()
    }

    /**
     * The home map follows fixes while online, which needs the permissions; with no order waiting,
     * no mission takes the map over.
     */
    private fun loginOnline() {
        phone.admin("POST", "/admin/orders/1003/cancel")
        phone.launch().allow().wait(2000).login()
    }

    private fun string(id: Int) = phone.app.getString(id)
    private val map get() = phone.view("map") as MapView

    /** The markers the map draws. */
    private fun markers(): List<GeoPoint> {
        @Suppress("UNCHECKED_CAST")
        val overlay = map.overlays.first { it is ItemizedIconOverlay<*> } as ItemizedIconOverlay<OverlayItem>
        return generateSequence(0) { it + 1 }.map { overlay.getItem(it) }.takeWhile { it != null }.map { it!!.point as GeoPoint }.toList()
    }

    private fun route() = map.overlays.filterIsInstance<Polyline>().singleOrNull()?.actualPoints

    @Test
    fun homeMapDrawsTheRouteAndWalksTheStatusesToTheRating() {
        loginOnline()
        phone.gps(35.7, 51.4)
        assertTrue(markers().contains(GeoPoint(35.7, 51.4)))
        phone.mapTap(35.7003, 51.4003).mapTap(35.6997, 51.3996)
        assertEquals(2, route()!!.size)
        assertEquals(35.6997, route()!![1].latitude, 0.0001)
        // Re-center shows both points again after the map followed a fix elsewhere
        phone.wait(1100).gps(35.8, 51.5).tap("imgReCenter")
        assertEquals(35.7, map.mapCenter.latitude, 0.001)
        phone.tap("btnSubmitRequest")
        repeat(6) { phone.tap("imgMenu").wait(700) }
        assertTrue(phone.dump().contains("tvStatus: ${string(R.string.status_rating)}"))
        phone.takeEvents()
        phone.tap("btnSubmit").wait(1500)
        assertTrue(phone.takeEvents().contains("toast: ${string(R.string.order_finished)}"))
        phone.tap("relMenuHome")
        assertTrue(phone.dump().contains("tvOrigin: ${string(R.string.origin_selection)}"))
        assertFalse(phone.dump().contains("cardStatus"))
        assertEquals(null, route())
    }

    @Test
    fun homeMapRefusesOneWayRequestsRestartsStatusesAndDrawsMissionMarkers() {
        loginOnline()
        phone.gps(35.7, 51.4)
        // Before any request the header menu has no status to advance
        phone.tap("imgMenu").wait(700)
        assertFalse(phone.dump().contains("cardStatus"))
        // A third tap starts a new origin, and a request with only the origin is refused
        phone.mapTap(35.7003, 51.4003).mapTap(35.6997, 51.3996).mapTap(35.71, 51.39)
        assertEquals(null, route())
        phone.tap("btnSubmitRequest")
        assertTrue(phone.takeEvents().contains("toast: لطفا مبدا و مقصد را انتخاب کنید"))
        assertFalse(phone.dump().contains("cardStatus"))
        // A second order's statuses start again from the first
        phone.mapTap(35.6997, 51.3996).tap("btnSubmitRequest")
        repeat(6) { phone.tap("imgMenu").wait(700) }
        phone.tap("btnSubmit").wait(1500).tap("relMenuHome")
        phone.mapTap(35.7003, 51.4003).mapTap(35.6997, 51.3996).tap("btnSubmitRequest").tap("imgMenu").wait(700)
        assertTrue(phone.dump().contains("tvStatus: ${string(R.string.status_waiting_driver)}"))
        // A mission's stop markers are drawn, and clearing the map removes them
        val home = (phone.activity as ActivityMain).frgHome
        home.addMarker(GeoPoint(35.75, 51.45), "1", "stop", true, true, 1)
        assertTrue(markers().contains(GeoPoint(35.75, 51.45)))
        home.clearMap()
        assertEquals(emptyList<GeoPoint>(), markers())
    }

    @Test
    fun historyListsFinishedAndCanceledOrdersAndOpensTheInvoice() {
        login()
        phone.tap("relMenuList")
        assertTrue(phone.dump().contains("tvMissionCount: 1 مورد"))
        assertTrue(phone.dump().contains("tvErrorCount: 1 مورد"))
        assertEquals(2, (phone.view("recyclerMission") as RecyclerView).adapter!!.itemCount)
        phone.tap("btnMissionMoreInfo")
        val invoice = phone.dump().substringAfter("dialog:")
        assertTrue(invoice, invoice.contains("tvTitle: بار تهران - کرج") && invoice.contains("tvFrom: تهران، اکباتان"))
        phone.back()
        // A pull fetches the list again with the counts the server gives
        phone.admin("POST", "/admin/orders/1003/cancel")
        phone.drag("swipe", 0f, 400f)
        assertTrue(phone.dump().contains("tvErrorCount: 2 مورد"))
        assertEquals(3, (phone.view("recyclerMission") as RecyclerView).adapter!!.itemCount)
        assertEquals(2, requests.count { it.startsWith("GET /public/api/Order/vehicle/100?OrderStates=FINISHED&OrderStates=CANCELED&PageNumber=1&PageSize=20") })
    }

    @Test
    fun messagesPageFromTheServerLoadMoreToTheLastPageAndRefresh() {
        repeat(22) { phone.admin("POST", "/admin/messages", """{"vehicleId":100,"title":"t$it","body":"b$it"}""") }
        login()
        phone.tap("imgNotif")
        val list = phone.view("recyclerMessages") as RecyclerView
        // 20 of the 25 messages and the two rows the page adds, whose times the rows can show
        assertEquals(22, list.adapter!!.itemCount)
        assertTrue(phone.dump().contains("tvDetail: در مسیر هستم"))
        repeat(8) { phone.drag("recyclerMessages", 0f, -300f) }
        assertEquals(27, list.adapter!!.itemCount)
        assertEquals(1, requests.count { "Message/Vehicle/100?PageNumber=2" in it })
        assertEquals(0, requests.count { "Message/Vehicle/100?PageNumber=3" in it })
        // Back at the list's top, a pull loads the first page again
        repeat(8) { phone.drag("recyclerMessages", 0f, 300f) }
        assertEquals(22, list.adapter!!.itemCount)
        phone.tap("imgClose")
        assertTrue(phone.dump().contains("tvOrigin: "))
    }
}
