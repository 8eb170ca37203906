/*
 * Hilt module in the singleton component: it provides a debug configuration, builds the
 * feature-URL Retrofit service on that configuration's base URL, and adds DebugSettingsViewModel
 * to the class-keyed ViewModel map.
 */
package com.telvinor.android.core.sidebar

import androidx.lifecycle.ViewModel
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The debug settings' view model, and the configuration and feature-URL service it reads. */
@Module
@InstallIn(SingletonComponent::class)
object DebugSettingsModule {
    /**
     * Not scoped, so each injection gets a new configuration.
     */
    @Provides
    fun takeawayConfiguration(): TakeawayConfiguration = TakeawayConfiguration(isDebug = true)

    /**
     * Unscoped as well, so a new Retrofit is built per request; Retrofit rejects a base URL that
     * does not end in "/".
     */
    @Provides
    fun featureUrlsService(configuration: TakeawayConfiguration): FeatureUrlsService = Retrofit.Builder()
        .baseUrl(configuration.webServiceBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FeatureUrlsService::class.java)

    /**
     * Contributes to a Map keyed by Class, from which a ViewModel factory can look the view model
     * up.
     */
    @Provides
    @IntoMap
    @ClassKey(DebugSettingsViewModel::class)
    fun debugSettingsViewModel(viewModel: DebugSettingsViewModel): ViewModel = viewModel
}
