/*
 * Three plain functions build the image-loading chain: the URI provider and placeholder provider,
 * each from the application and start-up config, then the loader that combines both with Picasso
 * and the Coil feature.
 */
package com.renvalio.di.modules

import android.app.Application
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.imageprovider.ImageUriProvider
import com.renvalio.imageprovider.PlaceHolderProvider
import com.renvalio.media.ImageLoader
import com.squareup.picasso.Picasso
import imaging.CoilFeature

/** Image loading: the image addresses, the placeholders and the loader over Picasso. */
object MediaModule {
    /**
     * The country code and app configuration are passed separately, alongside the component
     * config.
     */
    fun providesImageUriProvider(
        countryCode: CountryCode,
        application: Application,
        appConfiguration: AppConfiguration,
        appComponentConfig: AppComponentConfig,
    ): ImageUriProvider = ImageUriProvider(countryCode, application, appConfiguration, appComponentConfig)

    fun providesPlaceHolderProvider(application: Application, appComponentConfig: AppComponentConfig): PlaceHolderProvider =
        PlaceHolderProvider(application, appComponentConfig)

    /**
     * Picasso and the Coil feature are both handed over; any choice between them is made inside
     * ImageLoader, not here.
     */
    fun providesImageLoader(
        picasso: Picasso,
        imageProvider: ImageUriProvider,
        placeHolderProvider: PlaceHolderProvider,
        coilFeature: CoilFeature,
    ): ImageLoader = ImageLoader(picasso, imageProvider, placeHolderProvider, coilFeature)
}
