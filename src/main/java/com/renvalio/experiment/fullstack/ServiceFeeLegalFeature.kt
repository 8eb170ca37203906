package com.renvalio.experiment.fullstack

import features.FeatureManagement
import javax.inject.Inject

/** The experiment flag that adds the legal note to the service-fee explanation. */
class ServiceFeeLegalFeature @Inject constructor(private val featureManagement: FeatureManagement) {
    fun isEnabled() = featureManagement.isEnabled("service_fee_legal")
}
