/*
 * Builds the BFF's network stack for Dagger: one OkHttp client with a disk cache and interceptors,
 * a Retrofit on the configured BFF base URL that uses that client and Gson, and the Retrofit
 * service interfaces created from it. Requests pass the header interceptor, then the logging one,
 * then the cache; only calls that reach the network also go through the cache-policy interceptor.
 * A second client is derived from the cached one and adds the JWT authenticator. Every @Provides
 * service is created from the same Retrofit, so they share one client and one cache.
 */
package com.telvinor.android.bff.di

import android.content.Context
import com.telvinor.android.bff.appdeprecation.service.AppDeprecationService
import com.telvinor.android.bff.assistant.service.AssistantContentService
import com.telvinor.android.bff.common.authenticators.JwtAuthenticator
import com.telvinor.android.bff.common.interceptors.CachePolicyInterceptor
import com.telvinor.android.bff.common.interceptors.HeaderInterceptor
import com.telvinor.android.bff.cpc.service.CostPerClickService
import com.telvinor.android.bff.customerservice.service.CustomerServiceUrlService
import com.telvinor.android.bff.payment.service.PaymentMethodsService
import com.telvinor.android.bff.search.service.SearchService
import com.telvinor.android.bff.token.service.TokenExchangeService
import com.telvinor.android.bff.token.service.TokenRefreshService
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The BFF's HTTP stack and services. Dagger writes the factories of the @Provides methods; the
 * assistant's service has its committed factory (BffConfigModule_ProvidesAssistantContentServiceFactory).
 */
@Module
internal object BffConfigModule {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; OkHttp evicts older cache entries once the bff
     * directory grows past this size.
     */
    private const val CACHE_SIZE = 10L * 1024 * 1024

    @Provides
    fun providesHeaderInterceptor(configuration: TakeawayConfiguration) = HeaderInterceptor(configuration)

    /**
     * BASIC logs each request and response line with status and timing, but no headers or bodies.
     */
    @Provides
    fun providesLoggingInterceptor() = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /**
     * The network interceptor sits after the cache, so it sees only responses fetched from the
     * server, and the response it returns is what the cache stores.
     */
    @Provides
    fun providesCacheEnabledOkHttpClient(
        context: Context,
        headerInterceptor: HeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        cachePolicyInterceptor: CachePolicyInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "bff"), CACHE_SIZE))
        .addInterceptor(headerInterceptor)
        .addInterceptor(loggingInterceptor)
        .addNetworkInterceptor(cachePolicyInterceptor)
        .build()

    @Provides
    fun providesGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, and that holds for a URL set
     * through standin.server.url too.
     */
    @Provides
    fun providesRetrofit(configuration: TakeawayConfiguration, okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit =
        Retrofit.Builder().baseUrl(configuration.bffBaseUrl).client(okHttpClient).addConverterFactory(gsonConverterFactory).build()

    @Provides
    fun providesDishSearchService(retrofit: Retrofit): SearchService = retrofit.create(SearchService::class.java)

    @Provides
    fun providesTokenRefreshService(retrofit: Retrofit): TokenRefreshService = retrofit.create(TokenRefreshService::class.java)

    @Provides
    fun providesTokenExchangeService(retrofit: Retrofit): TokenExchangeService = retrofit.create(TokenExchangeService::class.java)

    /**
     * newBuilder keeps the given client's cache, interceptors and connection pool; OkHttp asks the
     * authenticator for new credentials when a response comes back 401.
     */
    @Provides
    fun provideAuthenticateOkHttpClient(
        okHttpClient: OkHttpClient,
        jwtAuthenticator: JwtAuthenticator,
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient = okHttpClient.newBuilder().authenticator(jwtAuthenticator).addInterceptor(loggingInterceptor).build()

    /** The assistant's content needs the user's JWT: its calls go through the authenticated client. */
    fun providesAssistantContentService(retrofit: Retrofit, okHttpClient: OkHttpClient, configuration: TakeawayConfiguration): AssistantContentService =
        retrofit.newBuilder().baseUrl(configuration.bffBaseUrl).client(okHttpClient).build().create(AssistantContentService::class.java)

    @Provides
    fun providePaymentsService(retrofit: Retrofit): PaymentMethodsService = retrofit.create(PaymentMethodsService::class.java)

    @Provides
    fun providesCostPerClickService(retrofit: Retrofit): CostPerClickService = retrofit.create(CostPerClickService::class.java)

    @Provides
    fun provideCustomerServiceUrlService(retrofit: Retrofit): CustomerServiceUrlService = retrofit.create(CustomerServiceUrlService::class.java)

    @Provides
    fun providesAppDeprecationService(retrofit: Retrofit): AppDeprecationService = retrofit.create(AppDeprecationService::class.java)
}
