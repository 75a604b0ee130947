/*
 * Runs ApiBase against a local HTTP server whose status and body each test sets, and records every
 * delegate call as text, so one assertion checks both order and content. answer points the client
 * at the server through the eldaria.server system property, starts getBaseConfig, then pumps the
 * main looper until a call other than onResult arrives or five seconds pass. The tests expect
 * onResult first, then one outcome callback chosen by status: 200 success, 401 logout, 409
 * conflict, and other errors failed.
 */
package ir.eldaria.client

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.api.WebServiceFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How ApiBase turns each answer of the server into the delegate's calls. */
@RunWith(RobolectricTestRunner::class)
class ApiBaseTest {
    // Answers GET public with the status and body the test sets
    private var status = 200
    /**
     * Changed by each test before it calls answer; the handler reads it per request.
     */
    private var body = "{}"
    /**
     * Port 0 lets the system choose a free port, and the loopback address keeps the server local.
     * Every path gets the same answer and a fixed X-Pagination header.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val bytes = body.toByteArray()
            ex.responseHeaders.add("X-Pagination", """{"TotalPages":3}""")
            // The length is the byte count, not the character count, so non-ASCII bodies are sent
            // in full.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // Started during construction; JUnit makes a fresh instance for each test, so each test
        // has its own server, which @After stops.
        start()
    }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop(0)

    /**
     * Defaults to the running server; a test can pass a port where nothing listens.
     */
    private fun answer(url: String = "http://127.0.0.1:${server.address.port}/"): List<String> {
        System.setProperty("eldaria.server", url)
        val heard = ArrayList<String>()
        ApiBase().execute(WebServiceFactory.create(app, false).getBaseConfig(), object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) { heard.add("success $response") }
            override fun onConflict() { heard.add("conflict") }
            override fun onFailed(error: String) { heard.add("failed $error") }
            override fun onLogOut() { heard.add("logout") }
            override fun onResult(code: Int) { heard.add("result $code") }
        })
        // Waits for the outcome callback rather than onResult, since onResult comes first. If
        // nothing comes within five seconds, the list is returned as it is and the assertion shows
        // what was heard.
        waitFor { heard.any { !it.startsWith("result") } }
        return heard
    }

    private fun waitFor(done: () -> Boolean) {
        // 5_000_000_000 nanoseconds is five seconds.
        val until = System.nanoTime() + 5_000_000_000
        while (!done() && System.nanoTime() < until) {
            Thread.sleep(10)
            // Robolectric's main looper does not run by itself, so idle lets posted work run
            // between sleeps.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachOutcomeReachesItsCallback() {
        body = """{"isSuccess":true}"""
        // The parsed body prints as a map, {isSuccess=true}, not as the raw JSON text.
        assertEquals(listOf("result 200", "success {isSuccess=true}"), answer())
        status = 401
        assertEquals(listOf("result 401", "logout"), answer())
        status = 409
        assertEquals(listOf("result 409", "conflict"), answer())
        status = 400
        body = """{"has_error":true,"code":"400","message":"Wrong code"}"""
        assertEquals(listOf("result 400", "failed Wrong code"), answer())
        status = 500
        body = "<html>oops</html>"
        // A body that is not JSON brings the can't-parse message, not the server's text.
        assertEquals(listOf("result 500", "failed " + app.getString(R.string.ERR_SERVER_RESPONSE_CANT_PARSE)), answer())
    }

    @Test
    fun noServerIsNotResponding() {
        // Opening and closing a socket yields a port with nothing listening; result 0 means no
        // HTTP status came back.
        val port = java.net.ServerSocket(0).use { it.localPort }
        assertEquals(listOf("result 0", "failed " + app.getString(R.string.ERR_SERVER_NOT_RESPONDING)),
            answer("http://127.0.0.1:$port/"))
    }

    @Test
    fun pagedAnswerHandsOnThePaginationHeader() {
        System.setProperty("eldaria.server", "http://127.0.0.1:${server.address.port}/")
        var pagination = ""
        // The delegate that takes a header gets the raw X-Pagination value as its second argument.
        ApiBase().execute(WebServiceFactory.create(app, false).getBaseConfig(), object : ApiDelegates.OnWebServicesResponseWithHeader {
            override fun onSuccess(response: Any, paginationJson: String) { pagination = paginationJson }
            override fun onFailed(error: String) {}
            override fun onLogOut() {}
            override fun onResult(code: Int) {}
        })
        // The string stays empty until onSuccess delivers the header.
        waitFor { pagination.isNotEmpty() }
        assertEquals("""{"TotalPages":3}""", pagination)
    }
}
