// The order-details and tipping endpoints of the stand-in server: orders held in memory (put there by a test or
// the start command), tip options worked out from the order total in the request, placed tips kept with their
// payment status, which a payment page's result (the status request's query) settles.
package standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

object TippingRoutes : Routes {
    data class Order(
        val orderId: String,
        val restaurantId: String,
        val products: List<Pair<String, BigDecimal>>,
        val deliveryCost: BigDecimal = BigDecimal.ZERO,
        val discount: BigDecimal = BigDecimal.ZERO,
        val tenant: String = "nl",
    )

    /** A placed tip; [status] is PENDING until paid when the method pays on a page. */
    data class Tip(val invoiceKey: String, val orderId: String?, val restaurantId: String, val amount: BigDecimal,
                   val paymentMethod: String, val bankId: String?, val returnUrl: String, @Volatile var status: String)

    val orders = ConcurrentHashMap<String, Order>()
    val tips = ConcurrentHashMap<String, Tip>()
    /** How each restaurant shares out its tips; a restaurant without one gives the courier all. */
    val policies = ConcurrentHashMap<String, String>()

    private val PERCENTAGES = listOf(5, 10, 15)
    /** The methods tips are taken with: id, name, the value a payment sends, and whether it pays on a page. */
    private val METHODS = listOf(
        listOf("1", "Credit card", "creditcard", false), listOf("3", "iDEAL", "ideal", true),
        listOf("18", "PayPal", "paypal", true), listOf("30", "Google Pay", "googlepay", false),
    )
    private val IDEAL_BANKS = listOf("ABN AMRO" to "ABNANL2A", "ING" to "INGBNL2A", "Rabobank" to "RABONL2U")
    private val gson = Gson()

    private fun error(code: Int, errorCode: String, description: String) =
        json(code, gson.toJson(mapOf("errors" to listOf(mapOf("errorCode" to errorCode, "description" to description)))))

    private fun tippedAmount(orderId: String) =
        tips.values.filter { it.orderId == orderId && it.status == "SUCCESS" }.fold(BigDecimal.ZERO) { sum, tip -> sum + tip.amount }

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "order-details/{tenant}/{orderId}")?.let { p ->
            val order = orders[p["orderId"]]?.takeIf { it.tenant == p["tenant"] }
                ?: return error(404, "OrderNotFound", "no order ${p["orderId"]} in ${p["tenant"]}")
            return json(200, gson.toJson(mapOf(
                "orderId" to order.orderId, "restaurantId" to order.restaurantId,
                "products" to order.products.map { mapOf("name" to it.first, "totalPrice" to it.second) },
                "deliveryCost" to order.deliveryCost, "discount" to order.discount,
                "tippingStatus" to mapOf("amount" to tippedAmount(order.orderId)),
            )))
        }
        request.match("GET", "tipping/options")?.let {
            val total = request.query("orderTotal")?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
                ?: return error(400, "InvalidOrderTotal", "orderTotal ${request.query("orderTotal")} is no positive amount")
            return json(200, gson.toJson(PERCENTAGES.map { p ->
                mapOf("percentage" to p, "amount" to total.multiply(BigDecimal(p)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP))
            }))
        }
        request.match("GET", "tipping/payment-methods")?.let {
            return json(200, gson.toJson(METHODS.map { (id, name, value) ->
                mapOf("id" to id, "name" to name, "value" to value,
                    "subPaymentMethods" to if (value == "ideal") IDEAL_BANKS.map { mapOf("name" to it.first, "value" to it.second) } else null)
            }))
        }
        request.match("GET", "tipping/restaurants/{restaurantId}/distribution-policy")?.let { p ->
            return json(200, gson.toJson(mapOf("description" to policy(p.getValue("restaurantId")))))
        }
        request.match("GET", "tipping/orders/{orderId}/distribution-policy")?.let { p ->
            val order = orders[p["orderId"]] ?: return error(404, "OrderNotFound", "no order ${p["orderId"]}")
            return json(200, gson.toJson(mapOf("description" to policy(order.restaurantId))))
        }
        request.match("POST", "tipping/orders/{orderId}/payments")?.let { p ->
            val order = orders[p["orderId"]] ?: return error(404, "OrderNotFound", "no order ${p["orderId"]}")
            return placeTip(request, order.orderId, order.restaurantId)
        }
        request.match("POST", "tipping/restaurants/{restaurantId}/payments")?.let { p ->
            val orderId = JsonParser.parseString(request.body).asJsonObject.get("orderReference")?.takeIf { !it.isJsonNull }?.asString
            return placeTip(request, orderId, p.getValue("restaurantId"))
        }
        request.match("GET", "tipping/payments/{invoiceKey}/status")?.let { p ->
            val tip = tips[p["invoiceKey"]] ?: return error(404, "InvoiceNotFound", "no tip ${p["invoiceKey"]}")
            // The payment page's result (its return URL's query) comes along; it settles a pending payment.
            val resultCode = request.query("query")?.split('&')?.map { it.substringBefore('=') to it.substringAfter('=') }
                ?.firstOrNull { it.first == "resultCode" }?.second
            if (tip.status == "PENDING" && resultCode != null) {
                tip.status = when (resultCode) {
                    "authorised" -> "SUCCESS"
                    "cancelled" -> "CANCELLED"
                    else -> "FAILED"
                }
            }
            return json(200, gson.toJson(mapOf("status" to tip.status)))
        }
        return null
    }

    private fun policy(restaurantId: String) = policies[restaurantId] ?: "100% of your tip goes to your courier"

    private fun placeTip(request: StandInRequest, orderId: String?, restaurantId: String): MockResponse {
        val body = JsonParser.parseString(request.body).asJsonObject
        val amount = body.get("tipAmount")?.asBigDecimal?.takeIf { it.signum() > 0 }
            ?: return error(400, "InvalidTipAmount", "tipAmount must be positive")
        val method = METHODS.firstOrNull { it[2] == body.get("paymentMethod")?.asString }
            ?: return error(400, "UnknownPaymentMethod", "payment method ${body.get("paymentMethod")} is not taken")
        val bankId = body.get("bankId")?.takeIf { !it.isJsonNull }?.asString
        if (method[2] == "googlepay" && body.get("googlePayData")?.takeIf { !it.isJsonNull } == null) {
            return error(400, "MissingGooglePayData", "a Google Pay tip needs the payment data Google Pay gave")
        }
        val byPage = method[3] as Boolean
        val tip = Tip("inv-${tips.size + 1}", orderId, restaurantId, amount, method[2] as String, bankId,
            body.get("returnUrl").asString, if (byPage) "PENDING" else "SUCCESS")
        tips[tip.invoiceKey] = tip
        val pageUrl = request.raw.requestUrl!!.resolve("/tipping/pay/${tip.invoiceKey}").toString()
        return json(200, gson.toJson(mapOf("invoiceKey" to tip.invoiceKey, "paymentUrl" to pageUrl.takeIf { byPage })))
    }
}
