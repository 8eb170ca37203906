package com.renvalio.di.config

import com.renvalio.di.AppComponent
import com.renvalio.di.DaggerAppComponent
import components.ComponentLookup

/** Builds the app graph from the start-up config and registers it for getComponent. */
object AppCore {
    fun setConfig(config: AppComponentConfig) {
        ComponentLookup.register(config.application, AppComponent::class.java, DaggerAppComponent.create(config))
    }
}
