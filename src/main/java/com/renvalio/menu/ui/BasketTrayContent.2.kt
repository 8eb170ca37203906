/*
 * Renders the basket tray and wires its three callbacks. Dismissal and add go to the fragment's
 * view model as events, while the middle callback hides the tray directly on the fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import com.renvalio.menu.model.BasketTrayModel
import menuevents.BasketTrayAddEvent
import menuevents.BasketTrayDismissEvent
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTrayComposables

internal class BasketTrayContent(
    private val tray: BasketTrayModel,
    private val fragment: MenuLandingPageFragment,
) {
    @Composable
    fun renderBasketTray() {
        // The callbacks are positional, so reordering these lambdas changes which action each tray
        // control triggers.
        BasketTrayComposables.BasketTray(
            tray,
            { fragment.getViewModel().dispatchUiEvent(BasketTrayDismissEvent) },
            { fragment.hideBasketTray() },
            { fragment.getViewModel().dispatchUiEvent(BasketTrayAddEvent) },
        )
    }
}
