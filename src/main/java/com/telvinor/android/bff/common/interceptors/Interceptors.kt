package com.telvinor.android.bff.common.interceptors

import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale
import javax.inject.Inject

/** The headers every BFF call carries: platform, API version, and the device language unless the call names one. */
class HeaderInterceptor(private val configuration: TakeawayConfiguration) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().apply {
            header("x-client-platform", "android")
            header("x-api-version", configuration.webServiceVersion)
            if (request.header("accept-language") == null) header("accept-language", Locale.getDefault().language)
        }.build())
    }
}

/**
 * Lets the cache keep a successful GET answer for a minute when the BFF sends no policy; an answer
 * for a signed-in user (sent with a JWT) is never stored.
 */
class CachePolicyInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val policy = when {
            request.header("Authorization") != null -> "no-store"
            request.method == "GET" && response.isSuccessful && response.header("Cache-Control") == null -> "max-age=60"
            else -> return response
        }
        return response.newBuilder().header("Cache-Control", policy).build()
    }
}
