/*
 * Holds a process-wide set of swappable factories: each getter calls whatever lambda its setter
 * last stored, so UI tests and sample apps must set their replacements before the app graph first
 * asks for them. Each call runs the lambda again, so the default JetEventTracker factory builds a
 * new tracker every time.
 */
package com.renvalio.di

import auth.AuthStateProvider
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.di.sampleapps.SampleAuthStateProvider
import scope.ApplicationScope

/** The stand-ins that UI tests and sample apps put into the app graph. */
object StubProvider {
    /**
     * These defaults apply until a setter replaces them, and nothing here restores them
     * afterwards.
     */
    private var providesAuthStateProvider: () -> AuthStateProvider = { SampleAuthStateProvider }
    private var providesJetEventTracker: (ApplicationScope) -> JetEventTracker = { JetEventTracker(it) }
    private var providesEventLogger: () -> EventLogger = { EventLogger.NO_OP }

    fun setProvidesJetEventTracker(provider: (ApplicationScope) -> JetEventTracker) {
        providesJetEventTracker = provider
    }

    fun setProvidesEventLogger(provider: () -> EventLogger) {
        providesEventLogger = provider
    }

    fun jetEventTracker(scope: ApplicationScope): JetEventTracker = providesJetEventTracker(scope)

    fun eventLogger(): EventLogger = providesEventLogger()

    fun setProvidesAuthStateProvider(provider: () -> AuthStateProvider) {
        providesAuthStateProvider = provider
    }

    fun authStateProvider(): AuthStateProvider = providesAuthStateProvider()
}
