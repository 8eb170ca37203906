/*
 * Builds one singleton Retrofit on the configured base URL with a JSON converter, wraps it in
 * HelpCentreRetrofit, and creates the FAQ and OneHelp services from it.
 */
package com.renvalio.helpcentre.di

import com.renvalio.helpcentre.api.repository.faq.FaqApiService
import com.renvalio.helpcentre.api.service.OneHelpApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import wk.HelpCentreConfiguration

/**
 * The help centre's services, on the configured host.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object HelpCentreApiModule {
    /**
     * ignoreUnknownKeys lets responses carry fields the models lack without failing. Because this
     * provider is a singleton, the Json instance and converter are created only once.
     */
    @Provides
    @Singleton
    fun provideRetrofit(configuration: HelpCentreConfiguration): HelpCentreRetrofit = HelpCentreRetrofit(
        Retrofit.Builder()
            .baseUrl(configuration.baseUrl)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build(),
    )

    /**
     * Unscoped, so each injection calls create again over the same Retrofit.
     */
    @Provides
    fun provideFaqApiService(retrofit: HelpCentreRetrofit): FaqApiService = retrofit.retrofit.create(FaqApiService::class.java)

    @Provides
    fun provideOneHelpApi(retrofit: HelpCentreRetrofit): OneHelpApi = retrofit.retrofit.create(OneHelpApi::class.java)

    /**
     * The wrapper type gives this Retrofit its own binding, separate from any plain Retrofit
     * binding elsewhere in the graph.
     */
    class HelpCentreRetrofit(val retrofit: Retrofit)
}
