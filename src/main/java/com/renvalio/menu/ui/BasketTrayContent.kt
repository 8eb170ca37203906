/*
 * Renders the basket tray for a single order and routes its three buttons: open and dismiss become
 * view-model UI events, while the count button calls the fragment directly.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import menumodel.DisplayBasketTray as BasketTrayItem
import menumodel.DisplayBasketTray as BasketTrayModel
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTrayComposables
import menuevents.BasketTrayClicked as BasketTrayAddEvent
import menuevents.BasketTrayDismissed as BasketTrayDismissEvent
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTray
import menuevents.BasketTrayDismissed as BasketDismissed
import menuevents.BasketTrayClicked as BasketOpenClicked

internal class BasketTrayContent(
    private val tray: BasketTrayItem,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderTray()

    @Composable
    private fun renderTray() {
        BasketTray(
            basketTrayItem = tray,
            onTrayButtonOpenClicked = { fragment.viewModel.dispatchUiEvent(BasketOpenClicked) },
            onTrayCountButtonClicked = { fragment.onBasketClicked() },
            onTrayButtonDismissClicked = { fragment.viewModel.dispatchUiEvent(BasketDismissed) },
        )
    }
}

/*
 * The landing page's version: renders the basket tray and wires its three callbacks. Dismissal and
 * add go to the fragment's view model as events, while the middle callback hides the tray directly
 * on the fragment.
 */
@Composable
internal fun renderBasketTray(tray: BasketTrayModel, fragment: MenuLandingPageFragment) {
    // The callbacks are positional, so reordering these lambdas changes which action each tray
    // control triggers.
    BasketTrayComposables.BasketTray(
        tray,
        { fragment.getViewModel().dispatchUiEvent(BasketTrayDismissEvent) },
        { fragment.hideBasketTray() },
        { fragment.getViewModel().dispatchUiEvent(BasketTrayAddEvent) },
    )
}
