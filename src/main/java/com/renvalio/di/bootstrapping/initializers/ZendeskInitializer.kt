package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.renvalio.di.bootstrapping.Initializer

/**
 * Zendesk support chat: the SDK needs the country's channel key, so ZendeskMessagingDelegate
 * initialises it when a chat opens; nothing to start before that.
 */
class ZendeskInitializer(private val application: Application) : Initializer {
    override fun initialize() = Unit
}
