/*
 * The base OkHttpClient's and the auth Retrofit's interceptors (NetworkModule).
 */
package network

import appconfig.CountryCode
import com.renvalio.analytics.EventLogger
import crashlogging.CrashLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/** Asks for JSON unless the call names another type. */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}

/** Names the app and its version on every call. */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}

/** Writes each failed call (status and address) to the crash log, the app's log sink. */
class LogstashInterceptor(private val crashLogger: CrashLogger) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) crashLogger.log("Http", "${response.code} ${request.method} ${request.url.encodedPath}")
        return response
    }
}

/** Logs each call's outcome as an analytics event. */
class LogIntoAnalyticsInterceptor(private val eventLogger: EventLogger) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request).also { eventLogger.log("http ${request.method} ${request.url.encodedPath} ${it.code}") }
    }
}

/** Adds the country the app runs in, unless the call sets it itself. */
class RestApiHeadersInterceptor(private val countryCode: CountryCode) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("x-country-code") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("x-country-code", countryCode.name.lowercase()).build())
    }
}

/** Gives each call its own conversation id, so the servers can join the logs of one call. */
class ConversationNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Conversation-Id", UUID.randomUUID().toString()).build())
}
