/*
 * Renders the top-up button with the banner's text and turns a click into a
 * BasketTopUpButtonClicked (TopUpOverlayClicked) event on the fragment's view model.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import menumodel.DisplayTopUpOverlay as BasketTopUpBanner
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTopUpButton
import menuevents.TopUpOverlayClicked as BasketTopUpButtonClicked

internal class BasketTopUpBannerContent(
    private val banner: BasketTopUpBanner,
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
                    .dispatchUiEvent(BasketTopUpButtonClicked(banner.text()))
            },
        )
    }
}
