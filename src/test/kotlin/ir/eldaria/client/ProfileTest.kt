package ir.eldaria.client

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    private val phone = Phone()
    /**
     * JUnit builds a new instance for each test, so this list holds only that test's requests.
     */
    private val requests = ArrayList<String>()

    init {
        phone.server.log = { requests.add(it) }
    }

    @After
    fun close() = phone.close()

    /**
     * Takes the first driver of the admin state, so these assertions assume the logged-in driver
     * is the first one seeded.
     */
    private fun driver(): JsonObject = JsonParser.parseString(phone.admin("GET", "/admin/state").substringAfter(" "))
        .asJsonObject["drivers"].asJsonArray[0].asJsonObject

    /** The colour in the middle of the bottom bar's avatar. */
    private fun bottomBarAvatar() = ((phone.view("imgMenuProfileActive") as ImageView).drawable as BitmapDrawable).bitmap
        .let { it.getPixel(it.width / 2, it.height / 2) }

    private fun text(id: String) = (phone.view(id) as TextView).text.toString()

    private fun openProfile(): Phone = phone.launch().wait(2000).login().tap("relProfile").wait(500)

    @Test
    fun profileComesFromTheServerAndSupportDials() {
        openProfile()
        assertEquals("علی رضایی (100)", text("tvName"))
        assertEquals("09121234567", text("tvMobile"))
        phone.takeEvents()
        phone.tap("relContactSupport")
        assertTrue(phone.takeEvents().any { it.startsWith("opens: android.intent.action.DIAL tel:") })
        phone.tap("relRegisterComplaint")
        assertTrue(phone.dump().contains(phone.app.getString(R.string.register_complaint)))
    }

    @Test
    fun vehicleEditNeedsEveryFieldThenSavesAndReloads() {
        // Clearing the colour must put an error on the field and leave the server's value
        // unchanged, still the seeded one.
        openProfile().tap("relProfileEdit").type("edtVehicleColor", "").tap("btnSubmit")
        assertNotNull((phone.view("edtVehicleColor") as EditText).error)
        assertEquals("سفید", driver()["profile"].asJsonObject["vehicleColor"].asString)

        phone.type("edtVehicleColor", "آبی").type("edtDescription", "نیسان آبی").tap("btnSubmit").wait(500)
        val profile = driver()["profile"].asJsonObject
        assertEquals("آبی", profile["vehicleColor"].asString)
        assertEquals("NAS123456789", profile["vehicleVinCode"].asString)
        // After the save, tvName shows the new description with the same (100) suffix.
        assertEquals("نیسان آبی (100)", text("tvName"))
    }

    @Test
    fun avatarUploadShowsInTheBottomBarAndDeleteRemovesIt() {
        val png = File.createTempFile("avatar", ".png")
        // A 4x4 red PNG
        png.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg=="))
        openProfile().tap("imgMenuProfile").tap("button1").pickImage(png).wait(1000)
        // The server's stored size must equal the file's size, so the upload kept every byte.
        assertEquals(png.length().toInt(), driver()["imageBytes"].asInt)
        // Reading the centre pixel of the bottom bar avatar shows whether the uploaded red image
        // is displayed there.
        assertEquals(Color.RED, bottomBarAvatar())

        // The second dialog button is expected to delete the image, leaving imageBytes at 0 and
        // the avatar no longer red.
        phone.tap("imgMenuProfile").tap("button2").wait(1000)
        assertEquals(0, driver()["imageBytes"].asInt)
        assertNotEquals(Color.RED, bottomBarAvatar())
    }

    @Test
    fun paymentHistorySumsTheFinishedOrdersOfEveryPage() {
        // Adds a delivered order for vehicle 100, so two finished orders are there to sum.
        phone.admin("POST", "/admin/orders", """{"vehicleId": 100, "orderState": "DELIVERED"}""")
        val pageSize = App.PAGE_SIZE
        // With a page size of 1, each order is its own page, so 180,000 is only reached if every
        // page is fetched. The finally block restores the old size even if opening fails.
        App.PAGE_SIZE = 1
        try {
            openProfile().tap("relPaymentHistory").wait(500)
        } finally {
            App.PAGE_SIZE = pageSize
        }
        // 1001 (120,000) and the delivered one (60,000 by the sample stops), one a page
        assertEquals("180,000 ریال", text("tvTotalPayments"))
        assertTrue(phone.dump().contains("بار تهران - کرج: 120,000 ریال"))
    }

    @Test
    fun favouriteAddressesKeepTheLastFix() {
        phone.launch().wait(2000).login().tap("relProfile").tap("relFavoriteAddresses").takeEvents()
        // No fix yet: a toast says so and nothing is kept
        assertTrue(phone.tap("btnAdd").takeEvents().any { it.startsWith("toast: ") })
        assertEquals("", SharedPreferencesHelper(phone.app).sharedPreferencesLoad("favorite_addresses", ""))
        // The fix is sent only after going home and allowing permissions. The address then shows
        // on screen and in the stored preference, which has no space after the comma.
        phone.back().tap("relMenuHome").allow().hold("tvHeader", 3500).gps(35.7, 51.4)
        phone.tap("relProfile").tap("relFavoriteAddresses").tap("btnAdd").back().tap("relFavoriteAddresses")
        assertTrue(phone.dump().contains("text: 35.7, 51.4"))
        assertTrue(SharedPreferencesHelper(phone.app).sharedPreferencesLoad("favorite_addresses", "").contains("35.7,51.4"))
    }

    @Test
    fun exitAsksThenLogsOutOnceAndReturnsToLogin() {
        // The second button dismisses the dialog without logging out, so the main screen stays.
        openProfile().tap("linExit").tap("button2")
        assertEquals("ActivityMain", phone.activity.javaClass.simpleName)
        phone.takeEvents()
        phone.tap("linExit").tap("button1").wait(2500)
        assertEquals("ActivityAuth", phone.activity.javaClass.simpleName)
        // Exactly one splash screen here and one logout request below show that logout ran only
        // once.
        assertEquals(1, phone.takeEvents().count { it == "screen: ActivitySplash" })
        // The stored token must be cleared.
        assertEquals("", SharedPreferencesHelper(phone.app).sharedPreferencesLoad("token", ""))
        assertEquals(1, requests.count { it.startsWith("POST /public/api/Auth/logout -> 200") })
    }
}
