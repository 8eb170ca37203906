package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import zendesk.android.Zendesk
import com.renvalio.di.bootstrapping.Initializer

/** Starts Zendesk support chat. */
class ZendeskInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        Zendesk.initialize(application)
    }
}
