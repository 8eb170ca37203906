// The Takeaway Pay consumer web app (/pay and its pages): a page for the signed-in account whose token the
// access_token cookie carries, in the language cookie's language; a refused token gets a page that asks the
// app for a fresh one through its JavaScript interface (AndroidWebInterface).
package standin

import okhttp3.mockwebserver.MockResponse

object TakeawayPayRoutes : Routes {
    private fun cookies(request: StandInRequest): Map<String, String> =
        request.header("Cookie").orEmpty().split(';').filter { '=' in it }.associate {
            val (k, v) = it.trim().split('=', limit = 2)
            k to v
        }

    private fun html(code: Int, language: String, body: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("""<!DOCTYPE html><html lang="$language"><body>$body</body></html>""")

    override fun answer(request: StandInRequest): MockResponse? {
        if (request.method != "GET" || (request.path != "/pay" && !request.path.startsWith("/pay/"))) return null
        val cookies = cookies(request)
        val language = cookies["language"] ?: "en"
        val page = request.path.removePrefix("/pay").trim('/').ifEmpty { "overview" }
        return if (cookies["access_token"] !in AccountRoutes.issuedTokens) {
            html(401, language, "<p>Session expired</p><script>AndroidWebInterface.refreshToken()</script>")
        } else {
            html(200, language, "<h1>Takeaway Pay: $page</h1><p>${AccountRoutes.email}</p>" +
                "<button onclick=\"AndroidWebInterface.changeLanguage('nl')\">Nederlands</button>")
        }
    }
}
