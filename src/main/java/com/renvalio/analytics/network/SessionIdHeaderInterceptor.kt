package com.renvalio.analytics.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/** Puts the app session's id on every call, so the servers' records join the session's analytics. */
class SessionIdHeaderInterceptor(private val sessionId: String = UUID.randomUUID().toString()) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Session-Id", sessionId).build())
}
