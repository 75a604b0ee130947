package ir.eldaria.client

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import ir.eldaria.backend.BackendServer
import ir.eldaria.client.helper.FCM
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

/**
 * The phone the app runs on in its host (Robolectric): it launches ActivitySplash, starts what the
 * app asks to start, and does what a person does with the screen. The app's own classes do the
 * work; this only presses, types, waits and reads.
 */
class Phone(val server: BackendServer = BackendServer.start(0)) {
    val app: Context = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val services = HashMap<String, ServiceController<*>>()
    private var toastsSeen = 0
    private var answered: Any? = null
    private val notificationsSeen = HashSet<Int>()
    /** What happened since the last command: activities, toasts, notifications, outside intents. */
    val events = ArrayList<String>()

    private val pushes = java.util.concurrent.ConcurrentLinkedQueue<Map<String, String>>()
    /** False while the phone is out of Firebase's reach: the back end's pushes are lost. */
    var receivesPushes = true

    init {
        // A new phone is a new app process: what the last one left in statics and the database goes
        Thread { App.db.clearAllTables() }.run { start(); join() }
        App.isShowMessage = false
        App.testMissionHandler = null
        App.myLastKnownLocation = null
        System.setProperty("eldaria.server", server.url)
        // What the back end pushes reaches the phone as Firebase would deliver it.
        server.onPush = { _, data -> if (receivesPushes) pushes.add(data) }
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    val activity: Activity get() = activities.last().get()

    fun launch(extras: Map<String, String> = emptyMap()): Phone {
        val intent = Intent(app, ir.eldaria.client.view.activity.ActivitySplash::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        open(intent)
        return settle()
    }

    private fun open(intent: Intent) {
        activities.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        activities.add(Robolectric.buildActivity(cls, intent).setup())
        events.add("screen: ${cls.simpleName}")
    }

    /** Starts or stops what the app asked for, and drops finished activities. */
    private fun drain() {
        while (true) push(pushes.poll() ?: break, false)
        val sa = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = sa.nextStartedActivity ?: break
            if (intent.component?.className?.startsWith(BuildConfigPackage) == true) open(intent)
            else events.add("opens: ${intent.action} ${intent.data ?: ""}".trim())
        }
        while (true) {
            val intent = sa.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            if (!services.containsKey(name)) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(name) as Class<android.app.Service>
                services[name] = Robolectric.buildService(cls, intent).create().startCommand(0, 1)
                events.add("service started: ${cls.simpleName}")
            }
        }
        while (true) {
            val intent = sa.nextStoppedService ?: break
            services.remove(intent.component?.className)?.destroy()?.also { events.add("service stopped: ${intent.component?.shortClassName}") }
        }
        val finished = activities.filter { it.get().isFinishing }
        if (finished.isNotEmpty()) {
            val top = activities.last()
            finished.forEach { it.pause().stop().destroy() }
            activities.removeAll(finished)
            if (finished.contains(top) && activities.isNotEmpty()) activities.last().restart().resume()
        }
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        while (toastsSeen < toasts.size) {
            val toast = toasts[toastsSeen++]
            val text = toast.view?.let { texts(it).joinToString(" ") } ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
            events.add("toast: $text")
        }
        val nm = app.getSystemService(NotificationManager::class.java)
        for (n in shadowOf(nm).activeNotifications) {
            if (notificationsSeen.add(n.id * 31 + n.postTime.toInt())) {
                val extras = n.notification.extras
                events.add("notification: ${extras.getCharSequence("android.title") ?: ""} ${extras.getCharSequence("android.text") ?: ""}".trim())
            }
        }
    }

    /** Lets the main looper and the network answer, without moving the clock much. */
    fun settle(rounds: Int = 15): Phone {
        repeat(rounds) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            drain()
        }
        return this
    }

    /** Lets ms of the phone's time pass (the clock, timers and delayed work move on). */
    fun wait(ms: Long): Phone {
        val step = maxOf(50L, ms / 200)
        var left = ms
        while (left > 0) {
            val d = minOf(step, left)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
            left -= d
            Thread.sleep(2)
            drain()
        }
        return settle()
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun roots(): List<View> = dialogs().reversed().map { it.window!!.decorView } + activity.window.decorView

    /** The visible views with this id name, topmost window first; "name#2" picks the second. */
    fun view(name: String): View {
        val parts = name.split("#")
        val id = app.resources.getIdentifier(parts[0], "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(parts[0], "id", "android") // button1 of a system AlertDialog
        require(id != 0) { "no id named ${parts[0]}" }
        val shown = roots().flatMap { all(it) }.filter { it.id == id && it.isShown }
        // Out of sight in a scrolled view: scroll to it first, as a person would
        if (shown.none { it.getGlobalVisibleRect(Rect()) }) shown.firstOrNull()?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        val found = shown.filter { it.getGlobalVisibleRect(Rect()) }
        val index = if (parts.size > 1) parts[1].toInt() - 1 else 0
        require(found.size > index) { "no visible ${parts[0]} on ${activity.javaClass.simpleName}" }
        return found[index]
    }

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View): List<String> = all(v).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun tap(name: String): Phone { view(name).performClick(); return settle() }

    fun longTap(name: String): Phone { view(name).performLongClick(); return settle() }

    /** Holds a finger on the view for ms, then lifts it. */
    fun hold(name: String, ms: Long): Phone {
        val v = view(name)
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.width / 2f, v.height / 2f, 0))
        wait(ms)
        val u = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, u, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0))
        return settle()
    }

    /** Drags a finger from the view's middle by dx, dy pixels, then lifts it (a pull, a scroll). */
    fun drag(name: String, dx: Float, dy: Float): Phone {
        val v = view(name)
        val pull = generateSequence<Any>(v) { (it as? View)?.parent }.filterIsInstance<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>().firstOrNull()
        val wasRefreshing = pull?.isRefreshing
        val t = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, v.width / 2f + dx * i / 10, v.height / 2f + dy * i / 10, 0))
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, v.width / 2f + dx, v.height / 2f + dy, 0))
        // A pull that started the spinner tells the app to refresh when the spinner's view animation
        // ends, which the host never runs to its end
        fun field(name: String) = pull!!.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(pull)
        if (wasRefreshing == false && pull!!.isRefreshing && field("mNotify") == true) {
            (field("mListener") as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener?)?.onRefresh()
        }
        return wait(500)
    }

    /** Taps the home map where it shows this place, so the map's own tap handling runs. */
    fun mapTap(lat: Double, lng: Double): Phone {
        val map = view("map") as org.osmdroid.views.MapView
        val p = map.projection.toPixels(org.osmdroid.util.GeoPoint(lat, lng), null)
        require(p.x in 0 until map.width && p.y in 0 until map.height) { "($lat, $lng) is not on the map's screen ${map.boundingBox}" }
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0))
        // A single tap is confirmed once the double-tap time has passed
        return wait(400)
    }

    fun type(name: String, text: String): Phone { (view(name) as EditText).setText(text); return settle() }

    fun back(): Phone {
        val dialog = dialogs().lastOrNull()
        if (dialog != null) {
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else {
            @Suppress("DEPRECATION")
            activity.onBackPressed()
        }
        return settle()
    }

    /** A push message as Firebase delivers it: data pairs, and title/body as its notification. */
    fun push(data: Map<String, String>, settle: Boolean = true): Phone {
        val bundle = Bundle()
        bundle.putString("from", "/topics/general")
        data.forEach { (k, v) ->
            when (k) {
                "title", "body" -> bundle.putString("gcm.notification.$k", v)
                else -> bundle.putString(k, v)
            }
        }
        if (data.containsKey("Title")) bundle.putString("title", data["Title"])
        // Firebase reads a notification part only from a message marked as carrying one
        if (data.containsKey("title") || data.containsKey("body")) bundle.putString("gcm.n.e", "1")
        events.add("push: $data")
        Robolectric.setupService(FCM::class.java).onMessageReceived(RemoteMessage(bundle))
        return if (settle) settle() else this
    }

    /** A location fix from the GPS receiver. */
    fun gps(lat: Double, lng: Double): Phone {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = lat
        location.longitude = lng
        location.accuracy = 5f
        location.time = System.currentTimeMillis()
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        return settle()
    }

    fun gpsEnabled(on: Boolean): Phone {
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        return settle()
    }

    /** Grants the permissions the app asks for, as "Allow" in the system's prompts would ("battery": leaves battery optimisation). */
    fun allow(vararg names: String): Phone {
        val all = mapOf(
            "location" to listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            "activity" to listOf(Manifest.permission.ACTIVITY_RECOGNITION),
            "notifications" to listOf(Manifest.permission.POST_NOTIFICATIONS)
        )
        val perms = if (names.isEmpty()) all.values.flatten() else names.filter { it != "battery" }.flatMap { all[it] ?: listOf(it) }
        if (names.isEmpty() || "battery" in names) shadowOf(app.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms.toTypedArray())
        activities.last().pause() // the system's prompt (or settings screen) covers the app meanwhile
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== answered) {
            answered = request
            val granted = request.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
        }
        activities.last().resume()
        return settle()
    }

    /** Taps the newest notification in the shade: its intent goes off as the system would send it. */
    fun tapNotification(): Phone {
        shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.maxBy { it.postTime }.notification.contentIntent.send()
        return settle()
    }

    /** Picks a picture in the image picker the app opened. */
    fun pickImage(file: File): Phone {
        // The newest picker among what was started for a result (a permission prompt may come first)
        val forResult = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .lastOrNull { it.intent.action == Intent.ACTION_GET_CONTENT } ?: error("no picker is open")
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return settle()
    }

    /** What the screen shows: the activity, then each dialog, with the ids and texts of visible views. */
    fun dump(): String {
        val out = StringBuilder("screen: ${activity.javaClass.simpleName}\n")
        for (root in roots().reversed()) {
            if (root != activity.window.decorView) out.append("dialog:\n")
            for (v in all(root)) {
                if (!v.isShown || !v.getGlobalVisibleRect(Rect())) continue
                val id = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
                val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                if (id == null && text == null) continue
                if (id != null && id.startsWith("action_bar") || id == "content" || id == "decor_content_parent") continue
                out.append("  ").append(id ?: v.javaClass.simpleName)
                if (text != null) out.append(": ").append(text.replace("\n", " / "))
                if (v is CompoundButton) out.append(if (v.isChecked) " [on]" else " [off]")
                (v as? EditText)?.error?.let { out.append(" (error: ").append(it).append(")") }
                out.append("\n")
            }
        }
        return out.toString()
    }

    /** A PNG of the screen: the activity with its dialogs drawn over it. */
    fun shot(file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (d in dialogs()) {
            val v = d.window!!.decorView
            canvas.save()
            canvas.translate((decor.width - v.width) / 2f, (decor.height - v.height).toFloat().coerceAtLeast(0f) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Logs in from the login screen as a person would: the number, then the code the SMS brought. */
    fun login(mobile: String = "09121234567"): Phone {
        type("edtMobile", mobile).tap("btnLogin").wait(300)
        val code = server.sms.last { it.startsWith("SMS to $mobile") }.substringAfterLast(" ")
        return type("edtOtp", code).tap("btnLogin").wait(1000)
    }

    /** A tester's request to the back end stand-in's /admin/ interface; returns its answer. */
    fun admin(method: String, path: String, body: String = ""): String {
        val c = java.net.URL(server.url.substringBefore("/public/api/") + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        if (body.isNotEmpty()) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val answer = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        settle()
        return "${c.responseCode} $answer"
    }

    fun takeEvents(): List<String> = ArrayList(events).also { events.clear() }

    fun close() {
        activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        services.values.forEach { runCatching { it.destroy() } }
        server.stop()
    }

    companion object {
        const val BuildConfigPackage = "ir.eldaria.client"
    }
}
