package com.renvalio.utilities.compose

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass as material3WindowSizeClass

/** How wide the window is: a phone (Compact), a small tablet or unfolded phone (Medium), or wider. */
enum class WindowSizeClass { Compact, Medium, Expanded }

/** The width class of this activity's window, recomputed when the window changes. */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun Activity.calculateWindowSizeClass(): WindowSizeClass = when (material3WindowSizeClass(this).widthSizeClass) {
    WindowWidthSizeClass.Compact -> WindowSizeClass.Compact
    WindowWidthSizeClass.Medium -> WindowSizeClass.Medium
    else -> WindowSizeClass.Expanded
}

@Composable
@JvmName("calculateWindowSizeClassOf")
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass = activity.calculateWindowSizeClass()

@Composable
fun currentWindowSizeClass(activity: Activity): WindowSizeClass = activity.calculateWindowSizeClass()

/** The width class of the window, by Material's breakpoints (600 dp, 840 dp). */
@Composable
fun windowSizeClass(): WindowSizeClass = LocalConfiguration.current.screenWidthDp.let {
    when {
        it < 600 -> WindowSizeClass.Compact
        it < 840 -> WindowSizeClass.Medium
        else -> WindowSizeClass.Expanded
    }
}
