// Stand-in routes for the BFF's JWT and the assistant: a user token is exchanged for a JWT pair, a
// refresh token for a new pair (the old access token stops working); the assistant's content for an
// order is served only with a live JWT, else a 401.
package standin

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

object BffRoutes : Routes {
    /** Live access tokens and refresh tokens, each with the user token it was issued for. */
    private val accessTokens = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, String>()
    private var issued = 0
    var exchanges = 0; private set
    var refreshes = 0; private set

    /** The access tokens run out (their refresh tokens still work). */
    fun expireAccessTokens() = accessTokens.clear()

    override fun answer(request: StandInRequest): MockResponse? = when {
        request.match("POST", "/token/exchange") != null -> {
            val user = request.header("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
            if (user == null) unauthorized("no user token") else { exchanges++; issue(user) }
        }
        request.match("POST", "/token/refresh") != null -> {
            val refresh = request.body.split('&').firstOrNull { it.startsWith("refresh_token=") }
                ?.let { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val user = refresh?.let { refreshTokens.remove(it) }
            if (user == null) unauthorized("unknown refresh token") else {
                refreshes++
                accessTokens.values.removeAll { it == user }
                issue(user)
            }
        }
        request.match("GET", "/assistant/content") != null -> assistant(request)
        else -> null
    }

    private fun issue(user: String): MockResponse {
        issued++
        val access = "jwt-$issued".also { accessTokens[it] = user }
        val refresh = "refresh-$issued".also { refreshTokens[it] = user }
        return json(200, """{"accessToken":"$access","refreshToken":"$refresh"}""")
    }

    private fun unauthorized(why: String) = json(401, """{"errors":[{"errorCode":"Unauthorized","description":"$why"}]}""")

    private fun assistant(request: StandInRequest): MockResponse {
        request.header("Authorization")?.removePrefix("Bearer ")?.takeIf { it in accessTokens } ?: return unauthorized("a live JWT is required")
        val country = request.header("x-country-code")
            ?: return json(400, """{"errors":[{"errorCode":"UnknownCountry","description":"no x-country-code"}]}""")
        val orderId = request.query("orderId").orEmpty()
        val reference = request.query("orderReference").orEmpty()
        val contactUsUrl = "${request.raw.requestUrl!!.newBuilder("/contact")!!.addQueryParameter("order", orderId).build()}"
        return json(200, buildJsonObject {
            put("orderType", "delivery")
            put("orderStatus", "in_delivery")
            put("etaExceeded", false)
            put("contactReasons", buildJsonArray {
                add(buildJsonObject {
                    put("name", "Where is my order?")
                    put("description", "Order $reference is on its way, ${request.query("userFullName")}.")
                    put("zendeskCategory", "${country.lowercase()}__delivery__late")
                    put("contactUsUrl", contactUsUrl)
                    put("actions", buildJsonArray { add(buildJsonObject { put("restaurantPhoneNumber", "020${orderId.hashCode().toString().takeLast(7)}") }) })
                })
                add(buildJsonObject {
                    put("name", "Something is missing")
                    put("description", "Tell us what was missing from order $reference.")
                    put("zendeskCategory", "${country.lowercase()}__order__missing_items")
                    put("contactUsUrl", contactUsUrl)
                })
            })
        }.toString())
    }
}
