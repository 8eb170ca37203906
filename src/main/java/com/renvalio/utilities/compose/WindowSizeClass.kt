package com.renvalio.utilities.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The width class of the window, by Material's breakpoints (600 dp, 840 dp). */
enum class WindowSizeClass { Compact, Medium, Expanded }

@Composable
fun windowSizeClass(): WindowSizeClass = LocalConfiguration.current.screenWidthDp.let {
    when {
        it < 600 -> WindowSizeClass.Compact
        it < 840 -> WindowSizeClass.Medium
        else -> WindowSizeClass.Expanded
    }
}
