package com.telvinor.android.activity.sidebar

import com.renvalio.configuration.flags.feature.FeatureFlagActivity

/** The local feature toggles are the feature-flag screen. */
typealias LocalFeatureToggleActivity = FeatureFlagActivity
