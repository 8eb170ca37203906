package com.renvalio.di.features

import features.FeatureManagement
import formatting.FormattingBehaviour

/** Bulgaria's euro changeover: with the flag on, prices show leva and euros. */
class FeatureBgCurrency(private val featureManagement: FeatureManagement) {
    val formattingBehaviour: FormattingBehaviour
        get() = if (featureManagement.isEnabled("bg_dual_currency")) FormattingBehaviour.DualCurrency else FormattingBehaviour.Default
}
