/*
 * Renders the item selector's top area in Compose. When selector.checkComplexOrDetailsItem() is
 * true it draws a TopBar with an Up icon and the collected title; otherwise it draws only a spacer
 * as tall as the top status-bar inset. Toolbar visibility comes from the view model's toolbarState
 * and is applied in two places: to the selector's toolbar view through a LaunchedEffect, and to
 * the TopBar's accessibility semantics.
 */
package com.renvalio.menu.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.privomex.pie.components.NavigationIcon
import com.privomex.pie.components.TopBar
import com.privomex.pie.components.TopBarTitle
import com.privomex.pie.utils.IconAction
import resources.R
import viewutils.hide
import viewutils.show

internal class ToolbarContent(private val selector: ItemSelector) {

    companion object {
        /**
         * Records the navigation source first, then dismisses the selector, so every Up tap is
         * reported before the dismissal.
         */
        private fun onNavigationClick(selector: ItemSelector) {
            selector.reportSource("navigationOnClickListener")
            selector.dismiss()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun content() {
        val isToolbarVisible = selector.viewModel.toolbarState.collectAsStateWithLifecycle()
        val title = selector.titleFlow.collectAsStateWithLifecycle()
        // Keyed on the visibility value, so the effect restarts only when that value flips, and
        // show or hide runs once per change rather than on every recomposition.
        LaunchedEffect(isToolbarVisible.value) {
            val isVisible = isToolbarVisible.value
            if (isVisible) {
                selector.toolbar.show()
            } else {
                selector.toolbar.hide()
            }
        }
        if (selector.checkComplexOrDetailsItem()) {
            val navigationContentDescription = stringResource(R.string.up_content_description)
            // Remembered per selector, so TopBar receives the same lambda instance across
            // recompositions instead of a new one each time.
            val onUpClick = remember(selector) { { onNavigationClick(selector) } }
            TopBar(
                NavigationIcon.Up(
                    IconAction(
                        navigationContentDescription,
                        onUpClick
                    )
                ),
                TopBarTitle.Default.Text(title.value),
                Modifier.then(
                    if (isToolbarVisible.value) {
                        Modifier
                    } else {
                        // A hidden toolbar stays in the composition, so its semantics are cleared
                        // to stop screen readers from announcing the Up button and the title.
                        Modifier.clearAndSetSemantics {
                            invisibleToUser()
                        }
                    }
                )
            )
        } else {
            // Without a TopBar, this still reserves the status-bar height so the content below
            // does not slide under the status bar.
            Spacer(
                Modifier
                    .height(
                        WindowInsets.statusBars
                            .only(WindowInsetsSides.Top)
                            .asPaddingValues()
                            .calculateTopPadding()
                    )
                    .fillMaxWidth()
            )
        }
    }

}
