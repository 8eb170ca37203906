// The Kong gateway's token endpoint (NetworkModule's client token): a client-credentials grant gets
// a new token, any other grant the OAuth error.
package standin

import okhttp3.mockwebserver.MockResponse

object NetworkRoutes : Routes {
    private var issued = 0

    override fun answer(request: StandInRequest): MockResponse? {
        if (request.match("POST", "/oauth2/token") == null) return null
        if ("grant_type=client_credentials" !in request.body.split('&')) return json(400, """{"error":"unsupported_grant_type"}""")
        issued++
        return json(200, """{"access_token":"kong-$issued","token_type":"bearer","expires_in":3600}""")
    }
}
