/*
 * Builds the HTTP stack: the base OkHttpClient with its interceptors, cache and TLS, the Kong token
 * service and the client token provider over it, the auth Retrofit (the base client plus the
 * header, anonymous-auth and conversation interceptors, on the configuration's default URL), and
 * Picasso over the base client.
 */
package com.renvalio.di.modules

import ZE.DeferredCallAdapterFactory
import android.app.Application
import appconfig.AppConfiguration
import com.google.gson.Gson
import com.renvalio.analytics.network.SessionIdHeaderInterceptor
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.authorization.api.kong.service.KongTokenService
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import connectivity.ConnectivityChecker
import crashlogging.CrashLogger
import dagger.Lazy
import network.AnnotatedConverterFactory
import network.AnonymousAuthInterceptor
import network.ClientTokenProvider
import network.ConversationNetworkInterceptor
import network.DefaultInterceptor
import network.LogIntoAnalyticsInterceptor
import network.LogstashInterceptor
import network.RestApiHeadersInterceptor
import network.TlsSocketFactory
import network.UserAgentInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import serialization.KotlinJson
import time.TimeProvider
import tokenservice.KongTokenServiceClient
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class NetworkModule {

    /** The platform's default trust manager, looked up when first needed. */
    internal fun provideX509TrustManager(): Lazy<X509TrustManager> {
        // Kotlin's lazy delegate, wrapped in a Dagger Lazy, runs the lookup on the first get() and
        // returns the same manager afterwards. The default lazy mode is synchronized, so
        // concurrent first calls still run it once.
        val trustManager by lazy {
            // Initialising with a null KeyStore loads the platform's default trust anchors.
            // first() throws if no X509 manager comes back, and that throw surfaces inside the
            // base client's runCatching.
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers.filterIsInstance<X509TrustManager>().first()
        }
        return Lazy { trustManager }
    }

    internal fun provideTLSSocketFactory(trustManager: Lazy<X509TrustManager>): Lazy<TlsSocketFactory> {
        // Uses the same once-only pattern; the first get() also triggers the trust-manager lookup
        // if it has not run yet.
        val factory by lazy { TlsSocketFactory(trustManager.get()) }
        return Lazy { factory }
    }

    /**
     * Both Lazy TLS pieces are resolved here, while the client is being built, so their cost falls
     * on the first request for the base client.
     */
    fun providesBaseOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        logstashInterceptor: LogstashInterceptor,
        defaultInterceptor: DefaultInterceptor,
        sessionIdHeaderInterceptor: SessionIdHeaderInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        logIntoAnalyticsInterceptor: LogIntoAnalyticsInterceptor,
        cache: Cache,
        trustManager: Lazy<X509TrustManager>,
        tlsSocketFactory: Lazy<TlsSocketFactory>,
        crashLogger: CrashLogger,
        jetBuildConfig: JetBuildConfig,
    ): OkHttpClient {
        // Application interceptors run in the order they are added. A request therefore passes
        // defaultInterceptor first and logstashInterceptor last of the fixed set, and each one
        // sees the changes made by those before it.
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(defaultInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(sessionIdHeaderInterceptor)
            .addInterceptor(logIntoAnalyticsInterceptor)
            .addInterceptor(logstashInterceptor)
        // Added last, the debug logging interceptor sees the headers set by all the others.
        if (jetBuildConfig.isDebug) builder.addInterceptor(loggingInterceptor)
        // Without the TLS factory the client keeps the platform's default sockets.
        runCatching { builder.sslSocketFactory(tlsSocketFactory.get(), trustManager.get()) }
            .onFailure { crashLogger.logException(it) }
        // Reached even when the TLS step threw. Any Throwable from the lazy lookups or from
        // sslSocketFactory is only logged through crashLogger and never rethrown.
        return builder.build()
    }

    /**
     * newBuilder keeps the given Retrofit's client, call adapters and converters; only the base
     * URL is set here, to the configuration's default URL.
     */
    internal fun provideKongTokenService(appConfiguration: AppConfiguration, retrofit: Retrofit): KongTokenService =
        retrofit.newBuilder()
            .baseUrl(appConfiguration.defaultUrl)
            .build()
            .create(KongTokenService::class.java)

    /**
     * The client token comes from Kong and is kept until a minute before it expires; offline, or
     * when Kong refuses, there is none. The user's token is not known here.
     */
    fun providesClientTokenProvider(
        connectivityChecker: ConnectivityChecker,
        kongTokenServiceClient: KongTokenServiceClient,
        appComponentConfig: AppComponentConfig,
        renvaLioPreferences: RenvaLioPreferences,
        crashLogger: CrashLogger,
        timeProvider: TimeProvider,
    ): ClientTokenProvider = object : ClientTokenProvider {
        // The cached token is shared by all calls and guarded by the lock that @Synchronized takes
        // on this object.
        private var token: String? = null
        // Expiry time in epoch milliseconds. The cached token is returned only while the current
        // time is below it.
        private var expiresAt = 0L

        // Concurrent callers wait on the lock, so only one fetch runs at a time, and callers that
        // arrive afterwards reuse its cached result.
        @Synchronized
        override fun clientToken(): String? {
            // The time is read before the fetch, so the expiry is counted from when the request
            // started.
            val now = timeProvider.currentTimeMillis()
            if (token != null && now < expiresAt) return token
            // Going offline leaves the cache untouched. An expired token stays stored but is not
            // returned.
            if (!connectivityChecker.isConnected()) return null
            // expiresIn is treated as seconds. With now 1_000_000 and expiresIn 3600, expiresAt is
            // 1_000_000 + 3540 * 1000 = 4_540_000. When expiresIn is below 60, expiresAt lands
            // before now, so every call fetches again. A failed fetch is logged and yields null,
            // and the final also stores that null, so the next call retries.
            return runCatching { kongTokenServiceClient.fetchToken() }
                .onFailure { crashLogger.logException(it) }
                .getOrNull()
                ?.also { expiresAt = now + (it.expiresIn - 60) * 1000 }
                ?.accessToken
                .also { token = it }
        }

        override fun userToken(): String? = null
    }

    internal fun providesAnonymousAuthInterceptor(clientTokenProvider: ClientTokenProvider) =
        AnonymousAuthInterceptor(clientTokenProvider)

    /**
     * The factory holds both Gson and KotlinJson; which one a given call uses is decided by
     * AnnotatedConverterFactory.
     */
    internal fun providesAnnotatedConverterFactory(gson: Gson, kotlinJson: KotlinJson) =
        AnnotatedConverterFactory(gson, kotlinJson)

    /**
     * newBuilder copies the base client's settings and interceptors and shares its connection pool
     * and cache. The three interceptors are appended, so they run after the base ones, and the
     * base client itself is unchanged.
     */
    fun providesAuthRetrofitOkHttpClient(
        baseOkHttpClient: OkHttpClient,
        restApiHeadersInterceptor: RestApiHeadersInterceptor,
        anonymousAuthInterceptor: AnonymousAuthInterceptor,
        conversationNetworkInterceptor: ConversationNetworkInterceptor,
        converterFactory: AnnotatedConverterFactory,
        appConfiguration: AppConfiguration,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(appConfiguration.defaultUrl)
        .client(
            baseOkHttpClient.newBuilder()
                .addInterceptor(restApiHeadersInterceptor)
                .addInterceptor(anonymousAuthInterceptor)
                .addInterceptor(conversationNetworkInterceptor)
                .build(),
        )
        .addCallAdapterFactory(DeferredCallAdapterFactory())
        .addConverterFactory(converterFactory)
        .build()

    /**
     * Picasso downloads through the client it is given, so image requests share that client's
     * cache, interceptors and TLS setup.
     */
    internal fun provideOkHttp3Downloader(client: OkHttpClient): Downloader =
        OkHttp3Downloader(client)

    /**
     * Picasso logging follows the same debug flag as the HTTP logging interceptor.
     */
    internal fun providePicasso(application: Application, jetBuildConfig: JetBuildConfig, downloader: Downloader): Picasso =
        Picasso.Builder(application)
            .downloader(downloader)
            .loggingEnabled(jetBuildConfig.isDebug)
            .build()
}
