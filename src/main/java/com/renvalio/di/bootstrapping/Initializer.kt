package com.renvalio.di.bootstrapping

/** One step of app start-up, run once by the Bootstrapper. */
interface Initializer {
    fun initialize()
}
