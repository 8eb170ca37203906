/*
 * Shows the basket top-up banner in an overlay and hands the banner's inner content to
 * BasketTopUpBannerContent, passing the same banner and fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import banner.OverlayBanner
import menumodel.DisplayTopUpOverlay
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTopUpButton
import design.ModalSheet
import menuevents.TopUpOverlayClicked

internal class BasketTopUpOverlayContent(
    private val banner: DisplayTopUpOverlay,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Visibility is fixed to true, so the overlay is shown whenever this content is composed.
        OverlayBanner(
            isVisible = true,
            banner = BasketTopUpBannerContent(banner = banner, fragment = fragment),
        )
    }
}

/*
 * The landing page's version: renders the basket top-up prompt as a modal sheet holding one button.
 * Tapping the button sends a click event carrying the banner text to the fragment's view model.
 */
@Composable
internal fun renderBasketTopUpOverlay(banner: DisplayTopUpOverlay, fragment: MenuLandingPageFragment) {
    ModalSheet(true) {
        BasketTopUpButton.Show(banner.text(), {
            fragment.getViewModel().dispatchUiEvent(TopUpOverlayClicked(banner.text()))
        })
    }
}
