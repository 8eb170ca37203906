package com.renvalio.di.bootstrapping

import performance.FirebasePerformanceTimer

/** Runs the start-up initializers once, in list order, each in its own performance trace. */
class Bootstrapper(
    private val firebasePerformanceTimer: FirebasePerformanceTimer,
    val initializers: List<Initializer>,
) {
    private var strapped = false

    @Synchronized
    fun strap() {
        if (strapped) return
        strapped = true
        initializers.forEach { initializer ->
            firebasePerformanceTimer.trace("Bootstrap-${initializer.javaClass.simpleName}") { initializer.initialize() }
        }
    }
}
