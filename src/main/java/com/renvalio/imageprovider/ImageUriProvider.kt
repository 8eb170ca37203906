package com.renvalio.imageprovider

import android.app.Application
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.di.config.AppComponentConfig

/** Where the country's images are served from (MediaModule). */
class ImageUriProvider(
    val countryCode: CountryCode,
    val application: Application,
    val appConfiguration: AppConfiguration,
    val appComponentConfig: AppComponentConfig,
)
