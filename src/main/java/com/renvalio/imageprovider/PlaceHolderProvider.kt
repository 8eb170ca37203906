package com.renvalio.imageprovider

import android.app.Application
import com.renvalio.di.config.AppComponentConfig

/** The images shown while the real ones load (MediaModule). */
class PlaceHolderProvider(val application: Application, val appComponentConfig: AppComponentConfig)
