/*
 * Holds back start-up work that depends on feature management. initialize only launches a
 * coroutine in the application scope and returns at once, so the Bootstrapper's trace for this
 * step covers the launch, not the wait. The coroutine suspends until isReady gives true, loads
 * Maps, then adds both observers to the process lifecycle.
 */
package com.renvalio.di.bootstrapping

import androidx.lifecycle.ProcessLifecycleOwner
import com.renvalio.di.tracking.ApplicationForegroundedObserver
import coroutines.CoroutineDispatchers
import crashlogging.CrashLogger
import features.FeatureManagement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maps.GoogleMapsInitialiser
import offline.OfflineStatusAppForegroundedObserver
import scope.ApplicationScope

/** Once feature management is ready: loads Maps and starts the app-foregrounded observers. */
class BootstrapDependenciesThatNeedFeatureManagementReady(
    private val featureManagement: FeatureManagement,
    private val googleMapsInitialiser: GoogleMapsInitialiser,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val applicationScope: ApplicationScope,
    private val applicationForegroundedObserver: ApplicationForegroundedObserver,
    private val offlineStatusAppForegroundedObserver: OfflineStatusAppForegroundedObserver,
    private val crashLogger: CrashLogger,
) : Initializer {
    override fun initialize() {
        applicationScope.launch {
            // If isReady never gives true, neither Maps nor the observers are ever set up.
            featureManagement.isReady.first { it }
            // A Maps failure is logged and swallowed, so the observers below are still added.
            runCatching { googleMapsInitialiser.initialise() }.onFailure(crashLogger::logException)
            // Lifecycle observers have to be added on the main thread.
            withContext(coroutineDispatchers.main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(applicationForegroundedObserver)
                ProcessLifecycleOwner.get().lifecycle.addObserver(offlineStatusAppForegroundedObserver)
            }
        }
    }
}
