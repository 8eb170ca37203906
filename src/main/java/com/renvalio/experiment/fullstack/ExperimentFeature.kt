package com.renvalio.experiment.fullstack

import javax.inject.Inject

/** A feature behind a full-stack experiment; with no experiment server to enrol this install, it stays off. */
class ExperimentFeature @Inject constructor() {
    fun isFeatureEnabled(): Boolean = false
}
