/*
 * Renders the top-up button with the banner's text and turns a click into a
 * TopUpOverlayClicked event on the fragment's view model.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import menumodel.DisplayTopUpOverlay
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTopUpButton
import menuevents.TopUpOverlayClicked

internal class BasketTopUpBannerContent(
    private val banner: DisplayTopUpOverlay,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderBanner()

    @Composable
    private fun renderBanner() {
        BasketTopUpButton(
            prompt = banner.text(),
            onClick = {
                fragment.viewModel
                    .dispatchUiEvent(TopUpOverlayClicked(banner.text()))
            },
        )
    }
}
