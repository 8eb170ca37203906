// Stand-in for the app's servers (README: "The stand-in server"): one local HTTP server, state in
// memory, every answer computed from the request. Each area adds its routes in its own *Routes.kt.
package standin

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A group of endpoints: answers the requests it serves, null for the rest. */
fun interface Routes {
    fun answer(request: StandInRequest): MockResponse?
}

class StandInRequest(val raw: RecordedRequest) {
    val method: String get() = raw.method.orEmpty()
    val path: String get() = raw.requestUrl?.encodedPath.orEmpty()
    val body: String = raw.body.readUtf8()
    fun query(name: String): String? = raw.requestUrl?.queryParameter(name)
    fun header(name: String): String? = raw.getHeader(name)

    /** Matches [pattern] ("/a/{id}/b") against the path; returns the {} values, or null. */
    fun match(method: String, pattern: String): Map<String, String>? {
        if (method != this.method) return null
        val want = pattern.trim('/').split('/')
        val got = path.trim('/').split('/')
        if (want.size != got.size) return null
        val values = mutableMapOf<String, String>()
        for ((w, g) in want.zip(got)) {
            if (w.startsWith("{")) values[w.trim('{', '}')] = g else if (w != g) return null
        }
        return values
    }
}

fun json(code: Int, body: String): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

class StandInServer(private val routes: List<Routes> = ALL_ROUTES) : AutoCloseable {
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val r = StandInRequest(request)
                return routes.firstNotNullOfOrNull { it.answer(r) }
                    ?: json(404, """{"errors":[{"errorCode":"NotFound","description":"no route for ${r.method} ${r.path}"}]}""")
            }
        }
    }

    /** Base URL, ending in '/'. */
    fun start(): String {
        server.start()
        return server.url("/").toString()
    }

    override fun close() = server.shutdown()

    companion object {
        /** Every area's routes; an area adds its own here. */
        val ALL_ROUTES: List<Routes> = listOf(HelpCentreRoutes, RenvalioRoutes, OtherRoutes, RoktRoutes, MenuRoutes, PaymentMethodsRoutes, AccountRoutes, PaymentsRoutes, MenuSearchRoutes, OtherPartsRoutes, OtherScreensRoutes, NetworkRoutes, TippingRoutes, BffRoutes, TakeawayPayRoutes, RestaurantSearchRoutes, MenuCardRoutes, CheckoutRoutes, ItemSelectorRoutes, GroupOrderRoutes)
    }
}
