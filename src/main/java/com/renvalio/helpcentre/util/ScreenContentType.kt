package com.renvalio.helpcentre.util

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable

/** One pane (list or article) on narrow windows, list and article side by side on wide ones. */
enum class ScreenContentType { SINGLE_PANE, DUAL_PANE }

/** How an opened article shows: over the list, or beside it. */
enum class ArticleContentType { FULL_SCREEN, SIDE_PANE }

fun ScreenContentType.toArticleContentType() = when (this) {
    ScreenContentType.SINGLE_PANE -> ArticleContentType.FULL_SCREEN
    ScreenContentType.DUAL_PANE -> ArticleContentType.SIDE_PANE
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun rememberScreenContentType(activity: Activity): ScreenContentType =
    if (calculateWindowSizeClass(activity).widthSizeClass == WindowWidthSizeClass.Expanded) {
        ScreenContentType.DUAL_PANE
    } else {
        ScreenContentType.SINGLE_PANE
    }
