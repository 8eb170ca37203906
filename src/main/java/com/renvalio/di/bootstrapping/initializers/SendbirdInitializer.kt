/*
 * Initialises Sendbird chat with the application at start-up.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.sendbird.android.SendbirdChat
import com.renvalio.di.bootstrapping.Initializer

/** Starts Sendbird chat. */
class SendbirdInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        SendbirdChat.init(application)
    }
}
