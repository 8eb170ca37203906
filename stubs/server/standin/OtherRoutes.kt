// Stand-in routes for the consumer exclusions, free-delivery connections, stamp cards and the
// basket patch. The signed-in consumer is the bearer token; state is kept per tenant and token.
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate

object OtherRoutes : Routes {
    val TENANTS = setOf("uk", "ie", "nl", "de", "be", "at", "ch", "lu", "dk", "es", "it", "pl", "sk", "bg", "au", "ca")
    const val STAMPS_PER_CARD = 5
    const val STAMP_CARD_DISCOUNT = 15
    private const val TEMPORARY_EXCLUSION_DAYS = 180L

    private val exclusions = mutableMapOf<String, MutableMap<String, JsonObject>>()
    private val connections = mutableMapOf<String, MutableMap<String, String>>()
    private val stamps = mutableMapOf<String, MutableMap<String, Int>>()
    private val basketDiscounts = mutableMapOf<String, Boolean>()

    /** The consumer's free-delivery link, as the partner's linking flow would record it. */
    fun linkConnection(tenant: String, token: String, identifier: String, status: String) {
        connections.getOrPut("$tenant/$token") { linkedMapOf() }[identifier] = status
    }

    /** A stamp earned by an order of the consumer at a restaurant. */
    fun addStamp(tenant: String, token: String, restaurantId: String) {
        val cards = stamps.getOrPut("$tenant/$token") { linkedMapOf() }
        cards[restaurantId] = (cards[restaurantId] ?: 0) + 1
    }

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "/consumers/{tenant}/stampcards/status/{restaurantId}/restaurant")?.let { p ->
            return tenant(p) ?: json(200, restaurantData(p.getValue("restaurantId")).toString())
        }
        request.match("PATCH", "/basket/{basketId}")?.let { p -> return patchBasket(request, p.getValue("basketId")) }
        val user = listOf(
            "GET /consumers/{tenant}/me/exclusions", "PUT /consumers/{tenant}/me/exclusions/{productType}",
            "GET /consumers/{tenant}/me/connections", "GET /consumers/{tenant}/stampcards/status",
            "GET /consumers/{tenant}/stampcards/status/{restaurantId}",
        ).firstNotNullOfOrNull { route -> request.match(route.substringBefore(' '), route.substringAfter(' '))?.let { route to it } }
            ?: return null
        val (route, p) = user
        tenant(p)?.let { return it }
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
            ?: return json(401, """{"errors":[{"errorCode":"Unauthorized","description":"no user token"}]}""")
        val key = "${p.getValue("tenant")}/$token"
        return when (route.substringAfter(' ')) {
            "/consumers/{tenant}/me/exclusions" ->
                json(200, buildJsonObject { put("exclusions", JsonArray(exclusions[key].orEmpty().values.toList())) }.toString())
            "/consumers/{tenant}/me/exclusions/{productType}" -> putExclusion(request, key, p.getValue("productType"))
            "/consumers/{tenant}/me/connections" -> json(200, buildJsonObject {
                put("connections", buildJsonArray {
                    connections[key].orEmpty().forEach { (id, status) -> add(buildJsonObject { put("identifier", id); put("status", status) }) }
                })
            }.toString())
            "/consumers/{tenant}/stampcards/status" -> json(200, buildJsonObject {
                put("stampCards", JsonArray(stamps[key].orEmpty().map { (restaurantId, count) -> stampCardStatus(restaurantId, count) }))
            }.toString())
            else -> {
                val restaurantId = p.getValue("restaurantId")
                json(200, stampCardStatus(restaurantId, stamps[key]?.get(restaurantId) ?: 0).toString())
            }
        }
    }

    private fun tenant(p: Map<String, String>): MockResponse? =
        if (p.getValue("tenant") in TENANTS) null
        else json(404, """{"errors":[{"errorCode":"TenantNotFound","description":"unknown tenant ${p.getValue("tenant")}"}]}""")

    private fun putExclusion(request: StandInRequest, key: String, productType: String): MockResponse {
        val state = runCatching { Json.parseToJsonElement(request.body).jsonObject.getValue("state").jsonPrimitive.content }.getOrNull()
            ?: return json(400, """{"errors":[{"errorCode":"BadRequest","description":"state is required"}]}""")
        val expiry = if (state == "temporaryExclusion") LocalDate.now().plusDays(TEMPORARY_EXCLUSION_DAYS).toString() else null
        val exclusion = buildJsonObject { put("type", productType); put("state", state); put("expiryDate", expiry) }
        exclusions.getOrPut(key) { linkedMapOf() }[productType] = exclusion
        return json(200, exclusion.toString())
    }

    private fun offer() = buildJsonObject { put("stampsRequired", STAMPS_PER_CARD); put("discountValue", STAMP_CARD_DISCOUNT) }

    private fun restaurantData(restaurantId: String) = buildJsonObject {
        put("restaurantInfo", buildJsonObject { put("restaurantId", restaurantId) })
        put("offerInformation", offer())
    }

    private fun stampCardStatus(restaurantId: String, count: Int) = buildJsonObject {
        put("restaurantInfo", buildJsonObject { put("restaurantId", restaurantId) })
        put("inProgressStampCards", buildJsonArray {
            add(buildJsonObject {
                put("stampsCollected", count % STAMPS_PER_CARD)
                put("currentDiscountValue", STAMP_CARD_DISCOUNT * (count % STAMPS_PER_CARD) / STAMPS_PER_CARD)
                put("expectedRewardIssueDate", null as String?)
            })
        })
        put("rewards", buildJsonArray {
            repeat(count / STAMPS_PER_CARD) {
                add(buildJsonObject {
                    put("rewardType", "discount")
                    put("issueDate", LocalDate.now().toString())
                    put("expiryDate", LocalDate.now().plusMonths(3).toString())
                    put("discountValue", STAMP_CARD_DISCOUNT)
                })
            }
        })
        put("restaurantSubscriptionInfo", buildJsonObject { put("offerInformation", offer()) })
    }

    private fun patchBasket(request: StandInRequest, basketId: String): MockResponse {
        if (request.header("Content-Type")?.startsWith("application/json-patch+json") != true) {
            return json(415, """{"errors":[{"errorCode":"UnsupportedMediaType","description":"a JSON Patch is expected"}]}""")
        }
        val ops = runCatching { Json.parseToJsonElement(request.body) as JsonArray }.getOrNull()
            ?: return json(400, """{"errors":[{"errorCode":"BadRequest","description":"the body is no JSON Patch"}]}""")
        for (op in ops.map { it.jsonObject }) {
            if (op["path"]?.jsonPrimitive?.content == "/stampCardDiscount") {
                basketDiscounts[basketId] = op["op"]?.jsonPrimitive?.content != "remove" && op["value"]?.jsonPrimitive?.boolean == true
            }
        }
        return json(200, buildJsonObject {
            put("basketId", basketId)
            put("stampCardDiscountApplied", basketDiscounts[basketId] ?: false)
        }.toString())
    }
}
