/*
 * Drives the app from launch through the SMS login, a stored token's refresh and the extras a
 * launch intent carries, each test on a fresh Phone whose back end is stopped by close. Screens
 * are checked through Phone.dump's "id: text" lines, and what the app keeps through
 * SharedPreferencesHelper and the Room database. Phone.wait moves the main looper's clock, so the
 * two seconds the splash waits pass without real waiting.
 */
package ir.eldaria.client

import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.view.activity.ActivityAuth
import ir.eldaria.client.view.activity.ActivityMain
import ir.eldaria.client.view.activity.ActivitySplash
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchLoginTest {
    private val phone = Phone()
    /**
     * A getter, so each read builds a helper over the current application context.
     */
    private val prefs get() = SharedPreferencesHelper(phone.app)

    @After
    fun close() = phone.close()

    @Test
    fun launchWithoutTokenShowsVersionThenLogin() {
        phone.launch()
        assertTrue(phone.dump(), phone.dump().contains("tvVersion: "))
        assertTrue(phone.activity is ActivitySplash)
        phone.wait(2000)
        assertTrue(phone.activity is ActivityAuth)
    }

    @Test
    fun loginWithTheSmsCodeOpensMainWithTheProfile() {
        phone.launch().wait(2000).tap("btnLogin")
        // A login tap with an empty number sets an error on edtMobile, which dump writes as
        // "(error: ...)".
        assertTrue(phone.dump(), phone.dump().contains("edtMobile (error:"))
        // The second wait lets the countdown run some seconds before it is read.
        phone.type("edtMobile", "09121234567").tap("btnLogin").wait(300).wait(3000)
        // The code screen counts down the code's two minutes from its sending, and again from a resend
        val left = { Regex("tvTimer: (\\d\\d):(\\d\\d)").find(phone.dump())!!.groupValues.let { it[1].toInt() * 60 + it[2].toInt() } }
        val sent = left()
        // After at least 3.3 s of phone time a two-minute countdown can show at most 117 seconds.
        assertTrue(phone.dump(), sent in 1..117)
        phone.tap("btnSendCode").wait(300)
        // A resend restarts the countdown, so more time is left than was read before it.
        assertTrue(phone.dump(), left() > sent)
        phone.type("edtOtp", "00000").tap("btnLogin").wait(300)
        assertTrue(phone.dump(), phone.dump().contains("edtOtp: 00000 (error:"))
        assertTrue(phone.activity is ActivityAuth)
        // The code is the last word of the newest SMS the back end sent.
        phone.type("edtOtp", phone.server.sms.last().substringAfterLast(" ")).tap("btnLogin").wait(1000)
        assertTrue(phone.activity is ActivityMain)
        assertTrue(prefs.sharedPreferencesLoad("token", "").isNotEmpty())
        assertEquals("100", prefs.getCurrentUserDataFullProfile()!!.vehicleId.toString())
    }

    @Test
    fun launchWithTokenGoesToMainAndRefreshesOneExpiredAnHourAgo() {
        // Asks the back end to issue tokens whose expiry is 3600 seconds in the past.
        phone.admin("POST", "/admin/tokens", """{"seconds": -3600}""")
        phone.launch().wait(2000).login()
        val expired = prefs.sharedPreferencesLoad("token", "")
        phone.launch().wait(2000)
        assertTrue(phone.activity is ActivityMain)
        assertNotEquals(expired, prefs.sharedPreferencesLoad("token", ""))
    }

    @Test
    fun launchStoresThePushExtras() {
        // The first launch carries a cancel_order type with an order id, the second only a
        // new_message type.
        phone.launch(mapOf("Type" to "cancel_order", "OrderId" to "1003", "Body" to "لغو شد"))
        phone.launch(mapOf("Type" to "new_message"))
        val ids = App.db.appDao().getCurrentMissionIds()
        val stored = ArrayList<String>()
        // The DAO returns LiveData, so the rows are collected by an observer and settle lets the
        // query deliver them; only the cancel_order launch yields a row, "1003 cancel_order".
        ids.observeForever { list -> list.forEach { stored.add("${it.orderId} ${it.status}") } }
        phone.settle()
        assertEquals(listOf("1003 cancel_order"), stored)
        assertTrue(App.isShowMessage)
    }
}
