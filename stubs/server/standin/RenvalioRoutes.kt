// Stand-in for the consumer, orders, pay, preferences, help-centre and static-content servers that
// the com.renvalio services call. State in memory; each answer computed from the request.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.atomic.AtomicLong

object RenvalioRoutes : Routes {
    private val gson = Gson()
    private val tenants = setOf("uk", "ie", "au", "nz", "dk", "es", "it", "nl", "de", "at", "be", "pl", "lu", "ch", "sk", "bg", "ca")
    private val ids = AtomicLong(1)

    private class User(val token: String) {
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var password: String? = null
        val addresses = linkedMapOf<Long, JsonObject>()
        val credits = mutableListOf<Pair<String, Double>>() // paycode to amount
        val preferences = mutableMapOf<String, List<String>>()
        val reviews = mutableMapOf<String, JsonObject>()
        val email get() = "$token@example.com"
    }

    private val users = mutableMapOf<String, User>()
    private val files = mutableMapOf<String, String>() // static documents by path
    private val tickets = mutableMapOf<String, MutableList<JsonObject>>() // by tenant
    private val helpFlows = mutableMapOf<String, String>() // last message posted to a help-flow url

    fun error(code: Int, errorCode: String, description: String): MockResponse = json(
        code,
        """{"FaultId":"${ids.getAndIncrement()}","TraceId":"standin","Errors":[{"ErrorCode":"$errorCode","Description":"$description"}]}""",
    )

    private fun body(r: StandInRequest): JsonObject = JsonParser.parseString(r.body.ifBlank { "{}" }).asJsonObject
    private fun obj(vararg pairs: Pair<String, Any?>): String = gson.toJson(mapOf(*pairs))
    private fun bearer(r: StandInRequest): String? =
        r.header("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }

    @Synchronized
    override fun answer(request: StandInRequest): MockResponse? {
        if (request.method == "PUT" && isStatic(request.path)) {
            files[request.path] = request.body
            return MockResponse().setResponseCode(204)
        }
        if (request.method == "GET" && isStatic(request.path)) return staticFile(request)
        return consumer(request) ?: orders(request) ?: help(request)
    }

    private fun isStatic(path: String) = path.startsWith("/android/") || path.endsWith("-helparticles.json") ||
        Regex("/restaurants/[^/]+/[^/]+/products/[^/]+/information").matches(path)

    /** Static documents; ArticleApi names its tenant in x-tenant, the proxy in the path. */
    private fun staticFile(r: StandInRequest): MockResponse? {
        var path = r.path
        if (Regex("/[^/]+-helparticles.json").matches(path)) {
            val tenant = r.header("x-tenant") ?: return error(400, "MissingTenant", "x-tenant header required")
            path = "/$tenant$path"
        } else if (Regex("/[^/]+/[^/]+-helparticles.json").matches(path) && r.header("Accept-Version") != "15") {
            return error(400, "UnsupportedVersion", "Accept-Version 15 required")
        }
        // an unpublished v2 article file may still be held by HelpCentreRoutes
        return files[path]?.let { json(200, it) } ?: if (path.startsWith("/v2/")) null else error(404, "NotFound", "no document at $path")
    }

    /** The signed-in user, or the 401 the services see without a token. */
    private inline fun withUser(r: StandInRequest, tenant: String? = null, block: (User) -> MockResponse): MockResponse {
        val token = bearer(r) ?: return error(401, "Unauthorized", "user token required")
        if (tenant != null && tenant !in tenants) return error(400, "InvalidTenant", "unknown tenant $tenant")
        // Any non-blank bearer token is accepted here and gets its own empty in-memory user on
        // first use, unlike a real account server, which honours only tokens it has issued.
        return block(users.getOrPut(token) { User(token) })
    }

    private fun consumer(r: StandInRequest): MockResponse? {
        val intl = "/applications/international/consumer/me"
        r.match("POST", "$intl/address")?.let {
            return withUser(r) { u ->
                val id = ids.getAndIncrement()
                u.addresses[id] = body(r).apply { addProperty("addressId", id) }
                json(201, obj("addressId" to id))
            }
        }
        r.match("GET", "$intl/address")?.let {
            return withUser(r) { u ->
                val zip = r.query("zipcode").orEmpty()
                val found = u.addresses.values.filter { zip.isEmpty() || it["zipCode"]?.asString == zip }
                json(200, gson.toJson(mapOf("addresses" to found)))
            }
        }
        r.match("PUT", "$intl/address/{id}")?.let { p ->
            return withUser(r) { u ->
                val id = p.getValue("id").toLong()
                if (id !in u.addresses) return@withUser error(404, "AddressNotFound", "no address $id")
                val address = body(r).apply { addProperty("addressId", id) }
                u.addresses[id] = address
                json(200, address.toString())
            }
        }
        r.match("DELETE", "$intl/address/{id}")?.let { p ->
            return withUser(r) { u ->
                if (u.addresses.remove(p.getValue("id").toLong()) == null) error(404, "AddressNotFound", "no address")
                else MockResponse().setResponseCode(204)
            }
        }
        r.match("GET", intl)?.let {
            return withUser(r) { u ->
                json(200, obj("firstName" to u.firstName, "lastName" to u.lastName, "email" to u.email, "phoneNumber" to u.phoneNumber))
            }
        }
        r.match("PATCH", intl)?.let {
            return withUser(r) { u ->
                val b = body(r)
                b["firstName"]?.takeUnless { it.isJsonNull }?.let { u.firstName = it.asString }
                b["lastName"]?.takeUnless { it.isJsonNull }?.let { u.lastName = it.asString }
                b["phoneNumber"]?.takeUnless { it.isJsonNull }?.let { u.phoneNumber = it.asString }
                json(200, obj("firstName" to u.firstName, "lastName" to u.lastName, "phoneNumber" to u.phoneNumber))
            }
        }
        r.match("GET", "/applications/consumer/me/accountcredit/{tenant}/history")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                val transactions = u.credits.map { (code, amount) -> mapOf("amount" to amount, "description" to "Paycode $code") }
                json(200, gson.toJson(mapOf("balance" to u.credits.sumOf { it.second }, "transactions" to transactions)))
            }
        }
        r.match("POST", "/applications/consumer/me/paycodes/{tenant}/{payCode}")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                val code = p.getValue("payCode")
                // a paycode is worth the number it ends in
                val amount = Regex("\\d+$").find(code)?.value?.toDouble()
                    ?: return@withUser error(400, "InvalidPaycode", "unknown paycode $code")
                if (u.credits.any { it.first == code }) return@withUser error(409, "PaycodeUsed", "paycode $code already applied")
                u.credits += code to amount
                json(200, obj("amount" to amount, "balance" to u.credits.sumOf { it.second }))
            }
        }
        r.match("POST", "/consumer/me/changepassword")?.let {
            return withUser(r) { u ->
                val b = body(r)
                val current = b["currentPassword"]?.asString
                val new = b["newPassword"]?.asString.orEmpty()
                when {
                    u.password != null && u.password != current -> error(400, "WrongPassword", "current password is wrong")
                    new.length < 8 -> error(400, "WeakPassword", "new password too short")
                    else -> { u.password = new; MockResponse().setResponseCode(204) }
                }
            }
        }
        r.match("GET", "/consumer")?.let {
            return withUser(r) { u -> json(200, obj("firstName" to u.firstName, "lastName" to u.lastName, "email" to u.email)) }
        }
        r.match("GET", "/consumer/addresses")?.let {
            return withUser(r) { u ->
                val list = u.addresses.values.map {
                    mapOf("id" to it["addressId"].asLong, "line1" to it["line1"]?.asString, "city" to it["city"]?.asString, "postcode" to it["zipCode"]?.asString)
                }
                json(200, gson.toJson(mapOf("addresses" to list)))
            }
        }
        r.match("GET", "/consumers/{tenant}/me/takeawaypay")?.let { p ->
            // takeaway pay is linked once the account holds credit
            return withUser(r, p["tenant"]) { u -> json(200, obj("takeawayPayLinked" to u.credits.isNotEmpty())) }
        }
        r.match("GET", "/pay/api/v1/Payments/Allowance")?.let {
            return withUser(r) { u ->
                val balance = u.credits.sumOf { it.second }
                json(200, obj("allowance" to balance, "currency" to "GBP", "currencySymbol" to "£", "isCurrentlyAvailable" to (balance > 0)))
            }
        }
        r.match("GET", "/consumers/{tenant}/me/communication-preferences/{type}")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                val type = p.getValue("type")
                json(200, obj("type" to type, "subscribedChannels" to u.preferences[type].orEmpty()))
            }
        }
        r.match("PUT", "/consumers/{tenant}/me/communication-preferences/{type}")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                u.preferences[p.getValue("type")] = body(r)["subscribedChannels"].asJsonArray.map { it.asString }
                MockResponse().setResponseCode(204)
            }
        }
        return null
    }

    /** Each tenant's orders for a user: three, numbered; two a page. */
    private fun order(u: User, tenant: String, n: Int): Map<String, Any?> {
        val id = "$tenant-$n"
        return mapOf(
            "orderId" to id, "restaurantName" to "Restaurant $n", "totalPrice" to 10.0 * n,
            "orderInformation" to mapOf("createdAt" to "2026-01-0${n}T12:00:00Z", "isForDelivery" to (n % 2 == 1), "serviceType" to if (n % 2 == 1) "delivery" else "collection"),
            "rating" to u.reviews[id]?.get("rating")?.asInt,
        )
    }

    private fun orderNumber(tenant: String, orderId: String): Int? =
        orderId.removePrefix("$tenant-").toIntOrNull()?.takeIf { orderId.startsWith("$tenant-") && it in 1..3 }

    private fun orders(r: StandInRequest): MockResponse? {
        if (r.header("Accept-Version") != "2019-05") {
            val isOrders = listOf("/consumer/me/orders/{tenant}", "/consumer/me/orders/{tenant}/{orderId}", "/orders/{tenant}/{orderId}/top-up")
                .any { r.match("GET", it) != null } || r.path.startsWith("/consumer/me/orders/")
            return if (isOrders) error(400, "UnsupportedVersion", "Accept-Version 2019-05 required") else null
        }
        r.match("GET", "/consumer/me/orders/{tenant}")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                val from = r.query("pagination")?.toIntOrNull() ?: 1
                val page = (from..minOf(from + 1, 3)).map { order(u, p.getValue("tenant"), it) }
                json(200, gson.toJson(mapOf("orders" to page, "paginationToken" to (from + 2).takeIf { it <= 3 }?.toString())))
            }
        }
        r.match("GET", "/consumer/me/orders/{orderId}/route")?.let { p ->
            return withUser(r) { _ ->
                val n = p.getValue("orderId").substringAfterLast('-').toIntOrNull() ?: return@withUser error(404, "OrderNotFound", "no order")
                json(200, gson.toJson(mapOf("points" to (0..n).map { mapOf("latitude" to 51.5 + it / 100.0, "longitude" to -0.1) })))
            }
        }
        r.match("GET", "/consumer/me/orders/{tenant}/{orderId}")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                val n = orderNumber(p.getValue("tenant"), p.getValue("orderId")) ?: return@withUser error(404, "OrderNotFound", "no order")
                json(200, gson.toJson(order(u, p.getValue("tenant"), n)))
            }
        }
        r.match("GET", "/consumer/me/orders/{tenant}/{orderId}/status")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                val n = orderNumber(p.getValue("tenant"), p.getValue("orderId")) ?: return@withUser error(404, "OrderNotFound", "no order")
                val steps = listOf("Placed", "Accepted", "Delivered")
                json(200, gson.toJson(mapOf(
                    "id" to p["orderId"], "consumerId" to u.token, "isForDelivery" to (n % 2 == 1), "restaurantName" to "Restaurant $n",
                    "status" to mapOf(
                        "history" to steps.take(n).map { mapOf("value" to it) },
                        "upcoming" to steps.drop(n).mapIndexed { i, s -> mapOf("sortOrder" to i, "value" to s) },
                    ),
                    "timestamp" to "2026-01-0${n}T12:00:00Z",
                )))
            }
        }
        r.match("GET", "/orders/{tenant}/{orderId}/top-up")?.let { p ->
            return withUser(r, p["tenant"]) { _ ->
                val n = orderNumber(p.getValue("tenant"), p.getValue("orderId")) ?: return@withUser error(404, "OrderNotFound", "no order")
                json(200, obj("amount" to 1.5 * n, "currency" to "GBP"))
            }
        }
        r.match("POST", "/consumer/me/orders/{tenant}/{orderId}/review")?.let { p ->
            return withUser(r, p["tenant"]) { u ->
                orderNumber(p.getValue("tenant"), p.getValue("orderId")) ?: return@withUser error(404, "OrderNotFound", "no order")
                val review = body(r)
                val max = if (r.query("ratingsOutOfFive") == "true") 5 else 6
                if (review["rating"]?.asInt !in 1..max) return@withUser error(400, "InvalidRating", "rating out of range")
                u.reviews[p.getValue("orderId")] = review
                MockResponse().setResponseCode(204)
            }
        }
        return null
    }

    /** Consumer help (client bearer token) and OneHelp. */
    private fun help(r: StandInRequest): MockResponse? {
        val helpPath = listOf(
            "/customisation/{c}", "/articles/{c}/{a}", "/help-flow/{o}/{s}", "/actions/{o}/{t}", "/support-requests/{t}",
            "/v1/{t}/helpchannels/{o}", "/v1/{t}/informationbanner", "/v1/{t}/supportticket",
        ).any { r.match(r.method, it) != null }
        if (!helpPath) return null
        if (bearer(r) == null) return error(401, "Unauthorized", "bearer token required")
        fun actions(orderId: String) = listOf(
            mapOf("type" to "contact", "title" to "Contact us", "url" to "help-flow/$orderId/contact"),
            mapOf("type" to "chat", "title" to "Chat", "url" to "actions/$orderId/chat"),
        )
        r.match("GET", "/customisation/{countryCode}")?.let { p ->
            if (p["countryCode"] !in tenants) return error(404, "UnknownCountry", "no help for ${p["countryCode"]}")
            val orderId = r.query("orderId").orEmpty()
            return json(200, gson.toJson(mapOf("title" to "Help with ${r.query("trigger")} (${r.query("requestContext")})", "actions" to actions(orderId))))
        }
        r.match("GET", "/articles/{countryCode}/{articleId}")?.let { p ->
            if (p["countryCode"] !in tenants) return error(404, "UnknownCountry", "no help for ${p["countryCode"]}")
            return json(200, gson.toJson(mapOf("title" to "Article ${p["articleId"]}", "actions" to actions(r.query("orderId").orEmpty()))))
        }
        r.match("POST", "/help-flow/{orderId}/{step}")?.let { p ->
            helpFlows[r.path] = body(r)["message"]?.asString ?: r.query("message").orEmpty()
            return json(200, obj("title" to p["step"], "message" to helpFlows[r.path], "actions" to emptyList<Any>()))
        }
        r.match("GET", "/help-flow/{orderId}/{step}")?.let { p ->
            return json(200, obj("title" to p["step"], "message" to helpFlows[r.path], "actions" to emptyList<Any>()))
        }
        r.match("GET", "/actions/{orderId}/{type}")?.let { p ->
            return json(200, obj("type" to p["type"], "title" to p["type"], "url" to "help-flow/${p["orderId"]}/${p["type"]}"))
        }
        r.match("POST", "/support-requests/{tenant}")?.let { p ->
            if (p["tenant"] !in tenants) return error(400, "InvalidTenant", "unknown tenant ${p["tenant"]}")
            val b = body(r)
            if (b["message"]?.asString.isNullOrBlank()) return error(400, "MessageRequired", "a message is required")
            tickets.getOrPut(p.getValue("tenant")) { mutableListOf() } += b
            return json(201, obj("ticketId" to "T-${ids.getAndIncrement()}"))
        }
        r.match("GET", "/v1/{tenant}/helpchannels/{orderId}")?.let { p ->
            if (p["tenant"] !in tenants) return error(400, "InvalidTenant", "unknown tenant ${p["tenant"]}")
            val open = tickets[p["tenant"]].orEmpty().count { it["orderId"]?.asString == p["orderId"] }
            return json(200, gson.toJson(mapOf("chatbot" to mapOf(
                "isEnabled" to (open == 0), "tags" to listOf("order"),
                "metadata" to listOf(mapOf("id" to "orderId", "value" to p["orderId"])),
            ))))
        }
        r.match("GET", "/v1/{tenant}/informationbanner")?.let { p ->
            if (p["tenant"] !in tenants) return error(400, "InvalidTenant", "unknown tenant ${p["tenant"]}")
            val open = tickets[p["tenant"]].orEmpty().size
            return json(200, obj("isEnabled" to (open > 0), "title" to "Support", "message" to "$open open support requests"))
        }
        r.match("POST", "/v1/{tenant}/supportticket")?.let { p ->
            if (p["tenant"] !in tenants) return error(400, "InvalidTenant", "unknown tenant ${p["tenant"]}")
            tickets.getOrPut(p.getValue("tenant")) { mutableListOf() } += body(r)
            return MockResponse().setResponseCode(201)
        }
        return null
    }
}
