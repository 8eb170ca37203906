// Stand-in routes of the other screens: the address lookup (addresses kept per country, added with
// POST), the free-delivery pages of the app's site and the debug settings' feature environments
// (added with POST, each served under this server's /features/<name>/).
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

object OtherScreensRoutes : Routes {
    private class Address(val line: String, val postcode: String, val latitude: Double, val longitude: Double)

    private val addresses = mutableMapOf<String, MutableList<Address>>()
    private val features = mutableListOf<String>()

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "/addresses/autocomplete")?.let { return autocomplete(request) }
        request.match("POST", "/addresses/{country}")?.let { p -> return addAddress(request, p.getValue("country")) }
        request.match("GET", "/feature-urls")?.let { return featureUrls(request) }
        request.match("POST", "/feature-urls")?.let {
            val name = runCatching { Json.parseToJsonElement(request.body).jsonObject.getValue("name").jsonPrimitive.content }.getOrNull()
                ?: return json(400, """{"errors":[{"errorCode":"BadRequest","description":"a name is required"}]}""")
            features += name
            return json(201, request.body)
        }
        request.match("GET", "/free-delivery/{page}")?.let { p -> return page(request, p.getValue("page")) }
        return null
    }

    private fun autocomplete(request: StandInRequest): MockResponse {
        val query = request.query("query")?.trim()?.takeIf { it.isNotEmpty() }
            ?: return json(400, """{"errors":[{"errorCode":"BadRequest","description":"query is required"}]}""")
        val country = request.query("country").orEmpty()
        val found = addresses[country].orEmpty().filter { "${it.line} ${it.postcode}".contains(query, ignoreCase = true) }
        return json(200, buildJsonObject {
            put("addresses", buildJsonArray {
                found.forEach { a -> add(buildJsonObject { put("line", a.line); put("postcode", a.postcode); put("latitude", a.latitude); put("longitude", a.longitude) }) }
            })
        }.toString())
    }

    private fun addAddress(request: StandInRequest, country: String): MockResponse {
        val body = runCatching { Json.parseToJsonElement(request.body).jsonObject }.getOrNull()
            ?: return json(400, """{"errors":[{"errorCode":"BadRequest","description":"an address object is required"}]}""")
        val address = Address(
            body.getValue("line").jsonPrimitive.content, body.getValue("postcode").jsonPrimitive.content,
            body.getValue("latitude").jsonPrimitive.double, body.getValue("longitude").jsonPrimitive.double,
        )
        addresses.getOrPut(country) { mutableListOf() }.add(address)
        return json(201, request.body)
    }

    private fun featureUrls(request: StandInRequest): MockResponse {
        val base = request.raw.requestUrl!!.newBuilder().encodedPath("/").query(null).build().toString()
        return json(200, buildJsonArray {
            features.forEach { name -> add(buildJsonObject { put("name", name); put("url", "${base}features/$name/") }) }
        }.toString())
    }

    private fun page(request: StandInRequest, page: String): MockResponse {
        val title = when (page) {
            "help" -> "Free delivery: questions and answers"
            "terms-and-conditions" -> "Free delivery: terms and conditions"
            else -> return MockResponse().setResponseCode(404).setBody("no page $page")
        }
        val country = request.query("country").orEmpty().uppercase()
        val lang = request.query("lang").orEmpty()
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html lang=\"$lang\"><body><h1>$title</h1><p>Country: $country</p></body></html>")
    }
}
