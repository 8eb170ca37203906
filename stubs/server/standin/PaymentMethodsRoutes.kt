// Stand-in route for the BFF's payment methods: the methods a country offers, with iDEAL's banks
// for NL, the last-used bank first.
package standin

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

object PaymentMethodsRoutes : Routes {
    private val IDEAL_BANKS = listOf("ABNANL2A" to "ABN AMRO", "INGBNL2A" to "ING", "RABONL2U" to "Rabobank")

    /** Method ids and names by country: cash and card everywhere, iDEAL in NL, PayPal where it is offered. */
    fun methods(country: String): List<Pair<String, String>> =
        listOf("0" to "Cash", "1" to "Card") +
            (if (country == "nl") listOf("3" to "iDEAL") else emptyList()) +
            (if (country in setOf("nl", "de", "at", "uk")) listOf("18" to "PayPal") else emptyList())

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "/payment/payment_methods") ?: return null
        val country = request.header("x-country-code")?.lowercase()
        if (country == null || country !in OtherRoutes.TENANTS) {
            return json(400, """{"errors":[{"errorCode":"UnknownCountry","description":"x-country-code $country is not served"}]}""")
        }
        val lastBank = request.header("X-Last-Used-Bank-Id")
        val banks = IDEAL_BANKS.sortedByDescending { it.first == lastBank }
        return json(200, buildJsonObject {
            put("paymentMethods", buildJsonArray {
                methods(country).forEach { (id, name) ->
                    add(buildJsonObject {
                        put("id", id)
                        put("name", name)
                        put("type", if (id == "0") "offline" else "online")
                        put("status", "available")
                        put("iconUrl", request.raw.requestUrl!!.resolve("/icons/payment/$id.png").toString())
                        if (id == "3") put("subPayments", buildJsonArray {
                            banks.forEach { (bic, bank) -> add(buildJsonObject { put("id", bic); put("name", bank) }) }
                        })
                    })
                }
            })
        }.toString())
    }
}
