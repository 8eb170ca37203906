// The checkout server's endpoints for the customer-details step: JSON Patch updates of a checkout
// (its customer, and a delivery order's fulfilment location) and the placing of its order, which opens a payment on PaymentsRoutes. State in memory.
package standin

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.atomic.AtomicInteger

object CheckoutRoutes : Routes {
    /** Checkout id to its customer's fields, as the last "/customer" operation set them. */
    val customers = java.util.concurrent.ConcurrentHashMap<String, Map<String, String?>>()

    /** Checkout id to its fulfilment location (address and geolocation), as the last "/fulfilment" operation set it. */
    val locations = java.util.concurrent.ConcurrentHashMap<String, com.google.gson.JsonObject>()

    /** Checkout id to the payment type its order was placed with. */
    val orders = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val next = AtomicInteger()

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("PATCH", "/checkout/{checkoutId}")?.let { p ->
            val operations = runCatching { JsonParser.parseString(request.body).asJsonArray }.getOrNull()
                ?: return json(400, """{"errors":[{"errorCode":"InvalidPatch","description":"a JSON array of operations is expected"}]}""")
            operations.map { it.asJsonObject }.filter { it["path"]?.asString == "/customer" }.forEach { op ->
                customers[p.getValue("checkoutId")] = op.getAsJsonObject("value").entrySet()
                    .associate { (k, v) -> k to v.takeUnless { it.isJsonNull }?.asString }
            }
            operations.map { it.asJsonObject }.filter { it["path"]?.asString == "/fulfilment" }.forEach { op ->
                op.getAsJsonObject("value")["location"]?.takeUnless { it.isJsonNull }?.let { locations[p.getValue("checkoutId")] = it.asJsonObject }
            }
            return MockResponse().setResponseCode(204)
        }
        request.match("POST", "/checkout/{checkoutId}/orders")?.let { p ->
            val id = p.getValue("checkoutId")
            val customer = customers[id]
            if (customer == null || customer["firstName"].isNullOrBlank() || customer["phoneNumber"].isNullOrBlank())
                return json(409, """{"issues":[{"code":"CUSTOMER_DETAILS_MISSING"}]}""")
            val paymentType = runCatching { JsonParser.parseString(request.body).asJsonObject["paymentType"].asString }.getOrNull()
                ?: return json(400, """{"errors":[{"errorCode":"MissingPaymentType","description":"paymentType is required"}]}""")
            val n = next.incrementAndGet()
            orders[id] = paymentType
            if (paymentType == "cash") return json(200, """{"orderId":"o-$n"}""")
            PaymentsRoutes.payments["pay-$n"] = "PENDING"
            return json(200, """{"orderId":"o-$n","paymentId":"pay-$n","pspUrl":"https://psp.example/pay-$n"}""")
        }
        return null
    }
}
