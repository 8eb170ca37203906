package com.renvalio.di

import auth.AuthStateProvider
import com.renvalio.di.sampleapps.SampleAuthStateProvider

/** The stand-ins that UI tests and sample apps put into the app graph. */
object StubProvider {
    private var providesAuthStateProvider: () -> AuthStateProvider = { SampleAuthStateProvider }

    fun setProvidesAuthStateProvider(provider: () -> AuthStateProvider) {
        providesAuthStateProvider = provider
    }

    fun authStateProvider(): AuthStateProvider = providesAuthStateProvider()
}
