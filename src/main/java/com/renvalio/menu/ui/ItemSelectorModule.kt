/*
 * Supplies the item selector's ImageLoader and IconographyFormatterFactory to the Hilt singleton
 * graph. It does this by calling the app's MediaModule and UtilitiesModule factory methods
 * directly with their dependencies.
 */
package com.renvalio.menu.ui

import android.app.Application
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.modules.MediaModule
import com.renvalio.di.modules.UtilitiesModule
import com.renvalio.media.ImageLoader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import features.FeatureManagement
import iconography.IconographyFormatterFactory
import imaging.CoilFeature

/** The app graph's image loader and iconography for the item selector, made as the app graph makes them. */
@Module
@InstallIn(SingletonComponent::class)
object ItemSelectorModule {
    /**
     * Unscoped, so each injection builds a new Picasso instance and a new ImageLoader around it.
     */
    @Provides
    fun imageLoader(
        application: Application,
        countryCode: CountryCode,
        appConfiguration: AppConfiguration,
        appComponentConfig: AppComponentConfig,
        featureManagement: FeatureManagement,
    ): ImageLoader = MediaModule.providesImageLoader(
        Picasso.Builder(application).build(),
        MediaModule.providesImageUriProvider(countryCode, application, appConfiguration, appComponentConfig),
        MediaModule.providesPlaceHolderProvider(application, appComponentConfig),
        CoilFeature(featureManagement),
    )

    /**
     * Each call creates a new UtilitiesModule and a new LRU cache for the factory.
     */
    @Provides
    fun iconographyFormatterFactory(application: Application): IconographyFormatterFactory =
        UtilitiesModule().run { provideIconographyFormatterFactory(provideIconographyLruCache(application)) }
}
