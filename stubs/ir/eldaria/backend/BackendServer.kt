// Stand-in for the app's back end (WebServiceFactory.BASE_SERVER_PATH): a small HTTP server on
// loopback that serves the endpoints of WebServiceFactory the app calls, under /public/api/, with
// real state: drivers seeded from seed.json, one-time codes (written to the log as the SMS would
// carry them), tokens, settings, profiles and their images, vehicle status, positions, logs,
// messages and orders moving through their states. Testers create, update and cancel orders
// under /admin/; each push the back end would send is logged and handed to onPush.
package ir.eldaria.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.random.Random

class BackendServer private constructor(private val http: HttpServer, seed: JsonObject) {
    private class Fail(val code: Int, message: String) : Exception(message)

    private class Driver(val profile: JsonObject, val fullName: String, val role: String) {
        val userId get() = profile["id"].asInt
        val vehicleId get() = profile["vehicleId"].asInt
        val mobile: String get() = profile["mobileNumber"].asString
        var status = "OFF"
        var fcmToken = ""
        var image: ByteArray? = null
        val positions = ArrayList<JsonElement>()
        val messages = ArrayList<JsonObject>()
    }

    private class Token(
        val driver: Driver, val access: String, val refresh: String,
        val expires: LocalDateTime, val refreshExpires: LocalDateTime
    )

    val url get() = "http://127.0.0.1:${http.address.port}/public/api/"

    /** Lifetime of an access token in seconds; a refresh token lives 30 days. */
    var tokenSeconds = 24 * 3600L

    /** Gets each push the back end would send: the vehicle id and the FCM data map. */
    var onPush: ((Int, Map<String, String>) -> Unit)? = null

    /** Every text message sent, as "SMS to <mobile>: <code>". */
    val sms = ArrayList<String>()
    var log: (String) -> Unit = { println("[backend] $it") }

    private val gson = Gson()
    private val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
    private val settings = seed["public"].asJsonObject
    private val systemConfig = seed["systemConfig"]
    private val systemCodes = seed["systemCodes"].asJsonArray
    private val sampleStops = seed["sampleStops"]
    private val drivers = seed["drivers"].asJsonArray.map {
        val d = it.asJsonObject
        Driver(d["profile"].asJsonObject, d["fullName"].asString, d["role"].asString)
    }
    private val otps = HashMap<String, Pair<String, Long>>()
    private val tokens = ArrayList<Token>()
    private val orders = LinkedHashMap<Int, JsonObject>()
    private val logs = ArrayList<JsonObject>()
    private val orderErrors = ArrayList<JsonObject>()
    private var nextOrderId = 1001
    private var nextMessageId = 1

    init {
        seed["orders"].asJsonArray.forEach { createOrder(it.asJsonObject["vehicleId"].asInt, it.asJsonObject) }
        seed["messages"].asJsonArray.map { it.asJsonObject }.forEach {
            addMessage(vehicle(it["vehicleId"].asInt), it["title"].asString, it["body"].asString, "INBOX")
        }
        http.createContext("/") { ex -> handle(ex) }
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        try {
            when {
                path.startsWith("/admin/") -> admin(ex, path.removePrefix("/admin/").split("/"))
                path.lowercase().startsWith("/public/api/") -> api(ex, path.substring(12).split("/"))
                path == "" || path == "/public/api" -> send(ex, 200, wrap(null, "Eldaria back end stand-in"))
                else -> throw Fail(404, "No such endpoint: $path")
            }
        } catch (e: Fail) {
            send(ex, e.code, JsonObject().apply {
                addProperty("has_error", true); addProperty("code", e.code.toString()); addProperty("message", e.message)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, JsonObject().apply {
                addProperty("has_error", true); addProperty("code", "500"); addProperty("message", e.toString())
            })
        }
    }

    private fun api(ex: HttpExchange, segs: List<String>) {
        val s = segs.map { it.lowercase() }
        fun on(method: String, vararg parts: String) = ex.requestMethod == method && s.size == parts.size &&
                parts.indices.all { parts[it] == "*" || parts[it] == s[it] }
        // Only the login calls, the settings and the profile image go without a valid bearer
        val open = s[0] == "public" || s[0] == "auth" && s.getOrNull(1) != "logout" ||
                ex.requestMethod == "GET" && s.take(2) == listOf("profile", "image")
        val token = if (open) null else {
            val header = ex.requestHeaders.getFirst("Authorization") ?: ""
            val t = tokens.find { header == "Bearer ${it.access}" } ?: throw Fail(401, "Not logged in")
            if (t.expires.isBefore(LocalDateTime.now())) throw Fail(401, "Token expired")
            t
        }
        val d by lazy { token!!.driver }
        fun mine(vehicleId: String?) {
            if (num(vehicleId) != d.vehicleId) throw Fail(403, "Vehicle $vehicleId is not this driver's")
        }
        fun me(userId: String) {
            if (num(userId) != d.userId) throw Fail(403, "User $userId is not this driver")
        }
        when {
            on("POST", "auth", "otp", "send") -> {
                val mobile = str(body(ex), "mobileNumber")
                drivers.find { it.mobile == mobile } ?: throw Fail(404, "No driver with mobile number $mobile")
                val code = Random.nextInt(10000, 100000).toString()
                otps[mobile] = code to System.currentTimeMillis() + 5 * 60_000
                sms.add("SMS to $mobile: $code")
                log(sms.last())
                send(ex, 200, obj("message" to "Code sent to $mobile", "newUser" to false, "systemCodes" to systemCodes))
            }
            on("POST", "auth", "otp") -> {
                val b = body(ex)
                val mobile = str(b, "mobileNumber")
                val sent = otps[mobile]
                if (sent == null || sent.second < System.currentTimeMillis())
                    throw Fail(400, "No valid code was sent to $mobile")
                if (sent.first != str(b, "otp")) throw Fail(400, "Wrong code")
                otps.remove(mobile)
                val d = drivers.first { it.mobile == mobile }
                d.fcmToken = b["fcmToken"]?.takeIf { !it.isJsonNull }?.asString ?: ""
                send(ex, 200, wrap(issue(d), "Logged in"))
            }
            on("POST", "auth", "refreshvehicle") -> {
                // The refresh token is taken from whichever field of the body carries it
                val b = body(ex)
                val t = tokens.find { t -> b.entrySet().any { it.value.isJsonPrimitive && it.value.asString == t.refresh } }
                    ?: throw Fail(401, "Unknown refresh token")
                tokens.remove(t)
                if (t.refreshExpires.isBefore(LocalDateTime.now())) throw Fail(401, "Refresh token expired")
                send(ex, 200, issue(t.driver))
            }
            on("GET", "public") -> send(ex, 200, wrap(settings, "OK"))
            on("GET", "profile", "image", "*") -> {
                val img = drivers.find { it.userId == num(segs[2]) }?.image ?: throw Fail(404, "No profile image")
                val type = URLConnection.guessContentTypeFromStream(img.inputStream()) ?: "application/octet-stream"
                ex.responseHeaders.add("Content-Type", type)
                ex.sendResponseHeaders(200, img.size.toLong())
                ex.responseBody.use { it.write(img) }
                log("GET ${ex.requestURI} -> 200 (${img.size} bytes)")
            }
            on("POST", "auth", "logout") -> { tokens.remove(token!!); send(ex, 200, wrap(null, "Logged out")) }
            on("GET", "profile", "*") -> { me(segs[1]); send(ex, 200, wrap(d.profile, "OK")) }
            on("PUT", "profile", "*") -> {
                mine(segs[1])
                body(ex).entrySet().filter { it.key != "id" && it.key != "vehicleId" && d.profile.has(it.key) }
                    .forEach { d.profile.add(it.key, it.value) }
                send(ex, 200, wrap(d.profile, "Profile updated"))
            }
            on("POST", "profile", "image", "*") -> {
                me(segs[2])
                val boundary = (ex.requestHeaders.getFirst("Content-Type") ?: "").substringAfter("boundary=", "").trim('"')
                if (boundary.isEmpty()) throw Fail(415, "Expected multipart/form-data")
                // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged
                val raw = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
                val part = raw.split("--$boundary").find { it.contains("name=\"file\"") }
                    ?: throw Fail(400, "file cannot be empty")
                d.image = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val imageUrl = "http://${ex.requestHeaders.getFirst("Host")}/public/api/profile/image/${d.userId}"
                send(ex, 200, obj("isSuccess" to true, "profile_image" to imageUrl))
            }
            on("DELETE", "profile", "image", "*") -> {
                me(segs[2])
                d.image ?: throw Fail(404, "No profile image")
                d.image = null
                send(ex, 200, obj("isSuccess" to true))
            }
            on("PUT", "vehicle", "*", "status") -> {
                mine(segs[1])
                val status = str(body(ex), "status")
                if (status != "ON" && status != "OFF") throw Fail(400, "status must be ON or OFF")
                d.status = status
                send(ex, 200, obj("status" to status))
            }
            on("GET", "vehicle", "*", "status") -> { mine(segs[1]); send(ex, 200, obj("status" to d.status)) }
            on("POST", "vehicle", "*", "position") -> {
                mine(segs[1])
                val items = body(ex)["items"]?.takeIf { it.isJsonArray }?.asJsonArray
                    ?: throw Fail(400, "items cannot be empty")
                d.positions.addAll(items)
                send(ex, 200, wrap(gson.toJsonTree(items.size()), "${items.size()} positions stored"))
            }
            on("POST", "log") -> {
                val b = body(ex).apply { addProperty("time", now()) }
                logs.add(b)
                log("Log from vehicle ${b["vehicleId"]}: $b")
                send(ex, 200, wrap(null, "Log stored"))
            }
            on("POST", "order", "error", "*") -> {
                mine(segs[2])
                val b = body(ex).apply { addProperty("vehicleId", d.vehicleId); addProperty("time", now()) }
                orderErrors.add(b)
                log("Order error from vehicle ${d.vehicleId}: $b")
                send(ex, 200, wrap(null, "Error stored"))
            }
            on("POST", "message") -> {
                val b = body(ex)
                mine(b["vehicleId"]?.asString)
                val m = addMessage(d, str(b, "title"), str(b, "body"), b["folderCode"]?.asString ?: "SENT")
                m.add("orderId", b["orderId"])
                m.add("position", b["position"])
                log("Message from vehicle ${d.vehicleId}: $m")
                send(ex, 200, wrap(m, "Message stored"))
            }
            on("GET", "message", "vehicle", "*") -> { mine(segs[2]); page(ex, d.messages.reversed(), JsonArray()) }
            on("GET", "order", "vehicle", "*") -> {
                mine(segs[2])
                val states = query(ex)["OrderStates"] ?: emptyList()
                val all = orders.values.filter { it["vehicleId"].asInt == d.vehicleId }
                val counts = JsonArray()
                states.distinct().forEach { k -> counts.add(obj("Key" to k, "Count" to all.count { state(it) == k })) }
                page(ex, all.filter { states.isEmpty() || state(it) in states }, counts)
            }
            on("GET", "order") -> send(ex, 200, order(d, query(ex)["orderId"]?.firstOrNull()))
            on("POST", "order", "acceptmission") -> {
                val b = body(ex)
                step(ex, d, b, null, "READY_FOR_DISPATCH", "DISPATCHING") { o, _ ->
                    o.add("acceptedStopPoints", b["stopPoints"])
                    headFor(o)
                }
            }
            on("POST", "order", "acceptmissiontimeout", "*") ->
                step(ex, d, obj("orderId" to segs[2]), null, "READY_FOR_DISPATCH", "DISPATCHING") { _, _ -> "CANCELED" }
            on("POST", "order", "arrivedtostoppoint") -> {
                val b = body(ex)
                step(ex, d, b, b, "WAIT_FOR_PICKUP_STOP_POINT", "WAIT_FOR_DELIVERY_STOP_POINT") { o, stop ->
                    stop!!.addProperty("actualArrivalDateTime", time(b))
                    if (state(o) == "WAIT_FOR_PICKUP_STOP_POINT") "WAIT_FOR_PICKUP_FREIGHT" else "WAIT_FOR_DELIVERY_FREIGHT"
                }
            }
            on("POST", "order", "pickupupfreight") -> {
                val b = body(ex)
                step(ex, d, b, b, "WAIT_FOR_PICKUP_FREIGHT") { o, stop ->
                    val codes = freightCodes(b, stop!!, "pickupFreightCodes")
                    freights(o).filter { it["referenceCode"].asString in codes }
                        .forEach { it.addProperty("freightState", "PICKED_UP") }
                    if (o["firstPickupTime"]?.isJsonNull != false) o.addProperty("firstPickupTime", time(b))
                    if (strings(stop["deliveryFreightCodes"]).isEmpty()) leave(o, stop, b) else "WAIT_FOR_DELIVERY_FREIGHT"
                }
            }
            on("POST", "order", "deliverfreight") -> {
                val b = body(ex)
                step(ex, d, b, b, "WAIT_FOR_DELIVERY_FREIGHT") { o, stop ->
                    val codes = freightCodes(b, stop!!, "deliveryFreightCodes")
                    val receipts = strings(b["receiptCodes"])
                    val delivered = codes.map { c -> freights(o).first { it["referenceCode"].asString == c } }
                    delivered.forEachIndexed { i, f ->
                        val receipt = f["receiptCode"].asString
                        if (receipt.isNotEmpty() && receipts.getOrNull(i) != receipt)
                            throw Fail(400, "Wrong receipt code for freight ${f["referenceCode"].asString}")
                    }
                    delivered.forEach { it.addProperty("freightState", "DELIVERED") }
                    leave(o, stop, b)
                }
            }
            on("POST", "order", "finished") -> {
                val b = body(ex)
                step(ex, d, b, null, "DELIVERED") { o, _ ->
                    o.add("finishDescription", b["description"])
                    "FINISHED"
                }
            }
            on("POST", "order", "sample", "*") -> {
                mine(segs[2])
                val o = createOrder(d.vehicleId, JsonObject())
                val id = o["orderId"].asInt
                push(d.vehicleId, "new_order", id, "سفارش نمونه $id")
                // A negative id tells the app's connection check that the sample reached it
                push(d.vehicleId, "sample_order", -id, "سفارش نمونه $id")
                send(ex, 200, wrap(o, "Sample order $id created"))
            }
            else -> throw Fail(404, "No such endpoint: ${ex.requestMethod} ${ex.requestURI.path}")
        }
    }

    /** Tester interface: GET state; POST orders, orders/{id}, orders/{id}/cancel, messages, tokens. */
    private fun admin(ex: HttpExchange, segs: List<String>) {
        val post = ex.requestMethod == "POST"
        val b = if (post) body(ex) else JsonObject()
        fun existing() = orders[num(segs[1])] ?: throw Fail(404, "No order ${segs[1]}")
        when {
            !post && segs == listOf("state") -> send(ex, 200, obj(
                "drivers" to drivers.map {
                    obj("profile" to it.profile, "fullName" to it.fullName, "status" to it.status, "fcmToken" to it.fcmToken,
                        "imageBytes" to (it.image?.size ?: 0), "positions" to it.positions, "messages" to it.messages)
                },
                "orders" to orders.values, "logs" to logs, "orderErrors" to orderErrors, "sms" to sms
            ))
            post && segs == listOf("orders") -> {
                val o = createOrder(num(b["vehicleId"]?.asString), b)
                push(o["vehicleId"].asInt, "new_order", o["orderId"].asInt, o["title"].asString)
                send(ex, 200, o)
            }
            post && segs.size == 2 && segs[0] == "orders" -> {
                val o = existing()
                b.entrySet().filter { it.key != "orderId" }.forEach { o.add(it.key, it.value) }
                val reason = b["reason"]?.asString ?: "سفارش به‌روز شد"
                push(o["vehicleId"].asInt, "update_order", o["orderId"].asInt, reason)
                send(ex, 200, o)
            }
            post && segs.size == 3 && segs[0] == "orders" && segs[2] == "cancel" -> {
                val o = existing()
                o.addProperty("orderState", "CANCELED")
                val reason = b["reason"]?.asString ?: "سفارش لغو شد"
                push(o["vehicleId"].asInt, "cancel_order", o["orderId"].asInt, reason)
                send(ex, 200, o)
            }
            post && segs == listOf("messages") -> {
                val d = vehicle(num(b["vehicleId"]?.asString))
                val m = addMessage(d, str(b, "title"), str(b, "body"), "INBOX")
                push(d.vehicleId, "new_message", 0, m["body"].asString, m["title"].asString)
                send(ex, 200, m)
            }
            post && segs == listOf("tokens") -> {
                tokenSeconds = b["seconds"]?.asLong ?: throw Fail(400, "seconds cannot be empty")
                send(ex, 200, obj("tokenSeconds" to tokenSeconds))
            }
            else -> throw Fail(404, "No such admin endpoint: ${ex.requestMethod} ${ex.requestURI.path}")
        }
    }

    /** Moves an order one step: checks its state (and the stop it is at), then sets the state next gives. */
    private fun step(
        ex: HttpExchange, d: Driver, b: JsonObject, atStop: JsonObject?, vararg states: String,
        next: (JsonObject, JsonObject?) -> String
    ) {
        val o = order(d, b["orderId"]?.asString)
        val state = state(o)
        if (state !in states) throw Fail(400, "Invalid order state: $state")
        val stop = atStop?.let {
            val id = num(it["stopPointId"]?.asString, "stopPointId")
            if (id != o["nextStopPointId"].asInt) throw Fail(409, "Stop point $id is not the order's current stop")
            stops(o).first { s -> s["id"].asInt == id }
        }
        o.addProperty("orderState", next(o, stop))
        log("Order ${o["orderId"]}: $state -> ${state(o)}")
        send(ex, 200, wrap(o, "Order is ${state(o)}"))
    }

    /** The freight codes of the request, which must be exactly those of the stop. */
    private fun freightCodes(b: JsonObject, stop: JsonObject, key: String): List<String> {
        val codes = strings(b["freightCodes"])
        if (codes.isEmpty()) throw Fail(400, "freightCodes cannot be empty")
        val expected = strings(stop[key])
        if (codes.toSet() != expected.toSet()) throw Fail(400, "Freights of this stop: ${expected.joinToString()}")
        return codes
    }

    /** Leaves the stop: on to the next one by priority, or DELIVERED after the last. */
    private fun leave(o: JsonObject, stop: JsonObject, b: JsonObject): String {
        stop.addProperty("actualDepartureDateTime", time(b))
        val next = stops(o).filter { it["priority"].asInt > stop["priority"].asInt }.minByOrNull { it["priority"].asInt }
            ?: return "DELIVERED".also { o.addProperty("lastDeliveryTime", time(b)) }
        o.addProperty("nextStopPointId", next["id"].asInt)
        return headFor(o)
    }

    private fun headFor(o: JsonObject): String {
        val stop = stops(o).first { it["id"].asInt == o["nextStopPointId"].asInt }
        return if (strings(stop["pickupFreightCodes"]).isEmpty()) "WAIT_FOR_DELIVERY_STOP_POINT"
        else "WAIT_FOR_PICKUP_STOP_POINT"
    }

    /** Builds an order in ModelMission's shape: the first stop picks up every freight, each later stop delivers its own. */
    private fun createOrder(vehicleId: Int, spec: JsonObject): JsonObject {
        vehicle(vehicleId)
        val id = nextOrderId++
        // An order that the back end gives a vehicle (and pushes to it) is being dispatched
        val state = spec["orderState"]?.asString ?: "DISPATCHING"
        val done = state == "DELIVERED" || state == "FINISHED"
        val places = (spec["stops"] ?: sampleStops).asJsonArray.map { it.asJsonObject }
        val freights = JsonArray()
        val stops = JsonArray()
        places.forEachIndexed { i, p ->
            val price = p["price"]?.asInt ?: if (i == 0) 0 else 50000
            if (i > 0) freights.add(obj(
                "freightState" to if (done) "DELIVERED" else "READY_FOR_PICKUP", "referenceCode" to "F$id-$i",
                "receiptCode" to (p["receiptCode"]?.asString ?: ""), "price" to price, "payable" to price,
                "description" to (p["freight"]?.asString ?: "بسته $i")
            ))
            stops.add(obj(
                "address" to obj(
                    "refrenceCode" to "A$id-$i", "addressText" to p["addressText"].asString,
                    "position" to obj("latitude" to p["latitude"].asDouble, "longitude" to p["longitude"].asDouble),
                    "description" to (p["description"]?.asString ?: ""), "isPositionApproved" to true
                ),
                "phoneNumber" to p["phoneNumber"].asString, "description" to (p["description"]?.asString ?: ""),
                "totalPrice" to price, "totalPayable" to price, "id" to id * 10 + i + 1, "priority" to i + 1,
                "pickupFreightCodes" to if (i == 0) (1 until places.size).map { "F$id-$it" } else emptyList(),
                "deliveryFreightCodes" to if (i == 0) emptyList() else listOf("F$id-$i")
            ))
        }
        val total = freights.sumOf { it.asJsonObject["price"].asInt }.toString()
        val o = obj(
            "orderId" to id, "freights" to freights, "stopPoints" to stops, "orderState" to state,
            "description" to (spec["description"]?.asString ?: ""), "title" to (spec["title"]?.asString ?: "سفارش $id"),
            "totalPrice" to total, "totalPayable" to total, "requestDate" to now(),
            "firstPickupTime" to if (done) now() else null, "lastDeliveryTime" to if (done) now() else null,
            "vehicleReferenceCode" to "V$vehicleId", "vehicleId" to vehicleId, "nextStopPointId" to id * 10 + 1,
            "timerCounter" to (spec["timerCounter"]?.asInt ?: 120)
        )
        // Created under way, it stands at the stop its state implies: a delivery state has left the
        // pickup stop with its freights picked up, and heads for (or waits at) the first delivery stop
        if (state.startsWith("WAIT_FOR_DELIVERY_") && stops.size() > 1) {
            stops[0].asJsonObject.apply { addProperty("actualArrivalDateTime", now()); addProperty("actualDepartureDateTime", now()) }
            if (state == "WAIT_FOR_DELIVERY_FREIGHT") stops[1].asJsonObject.addProperty("actualArrivalDateTime", now())
            freights(o).forEach { it.addProperty("freightState", "PICKED_UP") }
            o.addProperty("firstPickupTime", now())
            o.addProperty("nextStopPointId", id * 10 + 2)
        }
        orders[id] = o
        log("Order $id created for vehicle $vehicleId ($state)")
        return o
    }

    private fun addMessage(d: Driver, title: String, body: String, folder: String) = obj(
        "id" to nextMessageId++, "sentTime" to now(), "title" to title, "body" to body, "folderCode" to folder
    ).also { d.messages.add(it) }

    private fun push(vehicleId: Int, type: String, orderId: Int, body: String, title: String = "الداریا") {
        // title and body are the notification part, the rest its data
        val data = mapOf("Type" to type, "OrderId" to orderId.toString(), "Body" to body, "title" to title, "body" to body)
        log("PUSH to vehicle $vehicleId (FCM token '${vehicle(vehicleId).fcmToken}'): $data")
        onPush?.invoke(vehicleId, data)
    }

    private fun issue(d: Driver): JsonObject {
        val now = LocalDateTime.now()
        val t = Token(d, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            now.plusSeconds(tokenSeconds), now.plusDays(30))
        tokens.add(t)
        return obj(
            "accessToken" to t.access, "refreshToken" to t.refresh, "fullName" to d.fullName, "role" to d.role,
            "vehicleId" to d.vehicleId, "userId" to d.userId.toString(),
            "systemCode" to systemCodes[0].asJsonObject["systemCode"].asInt,
            "tokenExpireTime" to t.expires.format(fmt), "systemConfig" to systemConfig
        )
    }

    /** Paging by PageNumber and PageSize; the pagination goes in the X-Pagination header. */
    private fun page(ex: HttpExchange, all: List<JsonObject>, groupCounts: JsonArray) {
        val q = query(ex)
        val size = (q["PageSize"]?.firstOrNull()?.toIntOrNull() ?: all.size).coerceAtLeast(1)
        val number = (q["PageNumber"]?.firstOrNull()?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pages = (all.size + size - 1) / size
        ex.responseHeaders.add("X-Pagination", obj(
            "CurrentPage" to number, "TotalPages" to pages, "PageSize" to size, "TotalCount" to all.size,
            "HasPrevious" to (number > 1), "HasNext" to (number < pages), "GroupCounts" to groupCounts
        ).toString())
        send(ex, 200, wrap(gson.toJsonTree(all.drop((number - 1) * size).take(size)), "OK"))
    }

    private fun order(d: Driver, id: String?): JsonObject {
        val o = orders[num(id, "orderId")] ?: throw Fail(404, "No order $id")
        if (o["vehicleId"].asInt != d.vehicleId) throw Fail(403, "Order $id is not this driver's")
        return o
    }

    private fun vehicle(id: Int) = drivers.find { it.vehicleId == id } ?: throw Fail(404, "No vehicle $id")
    private fun state(o: JsonObject): String = o["orderState"].asString
    private fun stops(o: JsonObject) = o["stopPoints"].asJsonArray.map { it.asJsonObject }
    private fun freights(o: JsonObject) = o["freights"].asJsonArray.map { it.asJsonObject }
    private fun strings(e: JsonElement?) = e?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
    private fun time(b: JsonObject) = b["activityTime"]?.asString ?: now()
    private fun now(): String = LocalDateTime.now().format(fmt)

    private fun num(s: String?, name: String = "id"): Int =
        s?.toDoubleOrNull()?.toInt() ?: throw Fail(400, if (s == null) "$name cannot be empty" else "Not a number: $s")

    private fun str(b: JsonObject, key: String): String =
        b[key]?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "$key cannot be empty")

    private fun obj(vararg pairs: Pair<String, Any?>) =
        JsonObject().apply { pairs.forEach { add(it.first, gson.toJsonTree(it.second)) } }

    private fun wrap(result: Any?, message: String) = obj("result" to result, "isSuccess" to true, "message" to message)

    private fun body(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val e = if (text.isBlank()) null else JsonParser.parseString(text)
        return if (e != null && e.isJsonObject) e.asJsonObject else JsonObject()
    }

    private fun query(ex: HttpExchange): Map<String, List<String>> =
        (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map { it.split("=", limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

    private fun send(ex: HttpExchange, code: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        log("${ex.requestMethod} ${ex.requestURI} -> $code")
    }

    companion object {
        const val SEED = "stubs/ir/eldaria/backend/seed.json"

        /** Starts on 127.0.0.1:port (0: a free port), seeded from SEED under the working directory or the class path. */
        fun start(port: Int = 0, seed: File = File(SEED)): BackendServer {
            val text = if (seed.exists()) seed.readText()
            else BackendServer::class.java.getResource("seed.json")?.readText() ?: error("No seed data at $seed")
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = BackendServer(http, JsonParser.parseString(text).asJsonObject)
            http.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 0)
            println("Back end stand-in at ${server.url}")
        }
    }
}
