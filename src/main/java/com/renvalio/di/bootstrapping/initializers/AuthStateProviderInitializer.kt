/*
 * Calls initialise on the injected auth state provider as one start-up step.
 */
package com.renvalio.di.bootstrapping.initializers

import auth.AuthStateProvider
import com.renvalio.di.bootstrapping.Initializer

/** Loads the saved sign-in state. */
class AuthStateProviderInitializer(val authStateProvider: AuthStateProvider) : Initializer {
    override fun initialize() {
        authStateProvider.initialise()
    }
}
