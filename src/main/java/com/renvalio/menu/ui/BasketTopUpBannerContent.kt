/*
 * Renders the top-up button with the banner's text and turns a click into a
 * BasketTopUpButtonClicked event on the fragment's view model.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import com.renvalio.menu.model.BasketTopUpBanner
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTopUpButton
import events.BasketTopUpButtonClicked

internal class BasketTopUpBannerContent(
    private val banner: BasketTopUpBanner,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderBanner()

    @Composable
    private fun renderBanner() {
        BasketTopUpButton(
            contentText = banner.text(),
            onButtonClicked = {
                fragment.viewModel
                    .dispatchUiEvent(BasketTopUpButtonClicked(banner.text()))
            },
        )
    }
}
