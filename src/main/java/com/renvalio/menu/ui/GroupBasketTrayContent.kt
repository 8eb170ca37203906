/*
 * Renders the basket tray for group orders with the same dismissal and add events as the
 * single-user tray. The middle callback instead goes through the view model as a group item event
 * rather than hiding the tray.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import menumodel.DisplayBasketTray
import menuevents.BasketTrayClicked
import menuevents.BasketTrayDismissed
import menuevents.GroupBasketTrayClicked
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTrayComposables

internal class GroupBasketTrayContent(
    private val tray: DisplayBasketTray,
    private val fragment: MenuLandingPageFragment,
) {
    @Composable
    fun renderGroupBasketTray() {
        // The lambdas are positional, so keep their order matching the tray's parameters.
        BasketTrayComposables.BasketTray(
            tray,
            { fragment.getViewModel().dispatchUiEvent(BasketTrayDismissed) },
            { fragment.getViewModel().dispatchUiEvent(GroupBasketTrayClicked) },
            { fragment.getViewModel().dispatchUiEvent(BasketTrayClicked) },
        )
    }
}
