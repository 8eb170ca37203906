// Stand-in routes for the Rokt backend under /rokt/: init, experiences, events, diagnostics and
// timings by session, plus the fonts and icons fetched by absolute URL.
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import java.util.UUID

object RoktRoutes : Routes {
    const val CLIENT_TIMEOUT_MILLIS = 5000L
    const val ICONS = "/rokt/icons/rokt-icons.woff2"

    /** What each session posted, in order: "event:<type>", "diagnostic:<code>", "timings:<pageId>". */
    val posted = mutableMapOf<String, MutableList<String>>()

    override fun answer(request: StandInRequest): MockResponse? {
        if (!request.path.startsWith("/rokt/")) return null
        request.match("GET", "/rokt/fonts/{name}")?.let {
            // The body is only the text font:<name>, not font data, though it is sent as font/ttf,
            // unlike a real font file served at such a URL.
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "font/ttf").setBody("font:${it.getValue("name")}")
        }
        if (request.match("HEAD", ICONS) != null) return MockResponse().setResponseCode(200)
        if (request.match("GET", "/rokt/v1/init") != null) {
            return json(200, """{"clientTimeoutMilliseconds":$CLIENT_TIMEOUT_MILLIS}""")
        }
        val route = listOf("/rokt/v1/experiences", "/rokt/v2/events", "/rokt/v1/diagnostics", "/rokt/v1/timings")
            .firstOrNull { request.match("POST", it) != null } ?: return null
        val sessionId = request.header("rokt-session-id")
            ?: return json(400, """{"error":"rokt-session-id is required"}""")
        val body = runCatching { Json.parseToJsonElement(request.body) }.getOrNull()
            ?: return json(400, """{"error":"the body is no JSON"}""")
        val log = posted.getOrPut(sessionId) { mutableListOf() }
        return when (route) {
            "/rokt/v1/experiences" -> {
                val page = body.jsonObject["pageIdentifier"]?.jsonPrimitive?.content
                    ?: return json(400, """{"error":"pageIdentifier is required"}""")
                json(200, buildJsonObject {
                    put("sessionId", sessionId.ifBlank { UUID.randomUUID().toString() })
                    put("pageId", page)
                    put("pageInstanceGuid", UUID.nameUUIDFromBytes("$sessionId/$page".toByteArray()).toString())
                }.toString())
            }
            "/rokt/v2/events" -> {
                (body as JsonArray).forEach { log += "event:" + it.jsonObject["eventType"]?.jsonPrimitive?.content }
                MockResponse().setResponseCode(200)
            }
            "/rokt/v1/diagnostics" -> {
                log += "diagnostic:" + (body as JsonObject)["code"]?.jsonPrimitive?.content
                MockResponse().setResponseCode(200)
            }
            else -> {
                val pageId = request.header("rokt-page-id")
                if (pageId == null || request.header("rokt-page-instance-guid") == null || request.header("rokt-integration-type") != "msdk") {
                    return json(400, """{"error":"page, page instance and integration type headers are required"}""")
                }
                log += "timings:$pageId"
                MockResponse().setResponseCode(200)
            }
        }
    }
}
