package ir.eldaria.client

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeHistoryMessagesTest {
    private val phone = Phone()

    @After
    fun close() = phone.close()

    @Test
    fun explore() {
        phone.launch().wait(2000).login()
        println("EV1 " + phone.takeEvents())
        println(phone.dump())
        phone.gps(35.7, 51.4)
        println("EV2 " + phone.takeEvents())
        val map = phone.view("map") as org.osmdroid.views.MapView
        println("MAP ${map.width}x${map.height} ${map.boundingBox} overlays=${map.overlays}")
        phone.mapTap(35.7003, 51.4003)
        println("EV3 " + phone.takeEvents())
        println(phone.dump())
        phone.mapTap(35.6997, 51.3996)
        println("EV4 " + phone.takeEvents())
        println(phone.dump())
        println("MAP ${map.boundingBox} overlays=${map.overlays} " + map.overlays.filterIsInstance<org.osmdroid.views.overlay.Polyline>().map { it.actualPoints })
        phone.tap("btnSubmitRequest")
        println("EV5 " + phone.takeEvents())
        repeat(6) { phone.tap("imgMenu").wait(700); println("S$it " + phone.dump().lines().filter { "tvStatus" in it }) }
        println(phone.dump())
        phone.tap("btnSubmit").wait(1500)
        println("EV6 " + phone.takeEvents())
        println(phone.dump())
    }
}
