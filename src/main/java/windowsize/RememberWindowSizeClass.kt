/*
 * Computes the Material 3 window size class for an activity's current window, for callers that
 * size their layouts.
 */
package windowsize

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable

/**
 * The opt-in is needed because calculateWindowSizeClass is marked experimental.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun rememberWindowSizeClass(activity: Activity): WindowSizeClass = calculateWindowSizeClass(activity)
