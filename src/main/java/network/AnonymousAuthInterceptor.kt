/*
 * Turns the services' marker headers into authorization: "Requires-User-Auth: true" gets the user's
 * bearer token and "Requires-Bearer-Token: true" the client token. The marker never leaves the app;
 * without a token the request goes out unauthorised and the server's 401 reaches the caller.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class AnonymousAuthInterceptor(private val clientTokenProvider: ClientTokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = when {
            request.header(REQUIRES_USER_AUTH) == "true" -> clientTokenProvider.userToken()
            request.header(REQUIRES_BEARER_TOKEN) == "true" -> clientTokenProvider.clientToken()
            else -> return chain.proceed(request)
        }
        val builder = request.newBuilder().removeHeader(REQUIRES_USER_AUTH).removeHeader(REQUIRES_BEARER_TOKEN)
        if (token != null) builder.header("Authorization", "Bearer $token")
        return chain.proceed(builder.build())
    }

    private companion object {
        const val REQUIRES_USER_AUTH = "Requires-User-Auth"
        const val REQUIRES_BEARER_TOKEN = "Requires-Bearer-Token"
    }
}
