package com.renvalio.di.bootstrapping.initializers

import theme.ThemeManager
import com.renvalio.di.bootstrapping.Initializer

/** Applies the user's night mode before any screen shows. */
class ThemeManagerInitializer(private val themeManager: ThemeManager) : Initializer {
    override fun initialize() {
        themeManager.applyTheme()
    }
}
