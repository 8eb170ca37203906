package com.renvalio.configuration.flags.feature

import androidx.appcompat.app.AppCompatActivity

/** The base of the feature-flag debug screen. */
open class BaseFeatureFlagActivity : AppCompatActivity()
