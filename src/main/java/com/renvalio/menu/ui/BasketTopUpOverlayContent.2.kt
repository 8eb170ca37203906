/*
 * Renders the basket top-up prompt as a modal sheet holding one button. Tapping the button sends a
 * click event carrying the banner text to the fragment's view model.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import com.renvalio.menu.model.BasketTopUpBannerModel
import design.ModalSheet
import menuevents.BasketTopUpBannerClickEvent
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTopUpButton

internal class BasketTopUpOverlayContent(
    private val banner: BasketTopUpBannerModel,
    private val fragment: MenuLandingPageFragment,
) {
    @Composable
    fun renderBasketTopUpOverlay() {
        ModalSheet(true) {
            BasketTopUpButton.Show(banner.text(), {
                fragment.getViewModel().dispatchUiEvent(BasketTopUpBannerClickEvent(banner.text()))
            })
        }
    }
}
