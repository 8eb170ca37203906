package com.renvalio.di.config.annotations

import javax.inject.Qualifier

/** Marks the UTC clock binding. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UtcClock
