package com.renvalio.configuration.flags.feature

import javax.inject.Inject

/** The app's feature flags as the menu screens take them (they read none yet). */
class FeatureFlags @Inject constructor()
