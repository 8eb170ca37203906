/*
 * Renders the basket tray for a single order and routes its three buttons: open and dismiss become
 * view-model UI events, while the count button calls the fragment directly.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import menumodel.DisplayBasketTray
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTrayComposables
import menuevents.BasketTrayClicked
import menuevents.BasketTrayDismissed
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTray

internal class BasketTrayContent(
    private val tray: DisplayBasketTray,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderTray()

    @Composable
    private fun renderTray() {
        BasketTray(
            basketTrayItem = tray,
            onTrayButtonOpenClicked = { fragment.viewModel.dispatchUiEvent(BasketTrayClicked) },
            onTrayCountButtonClicked = { fragment.onBasketClicked() },
            onTrayButtonDismissClicked = { fragment.viewModel.dispatchUiEvent(BasketTrayDismissed) },
        )
    }
}

/*
 * The landing page's version: renders the basket tray and wires its three callbacks. Dismissal and
 * the tray click go to the fragment's view model as events, while the middle callback hides the tray directly
 * on the fragment.
 */
@Composable
internal fun renderBasketTray(tray: DisplayBasketTray, fragment: MenuLandingPageFragment) {
    // The callbacks are positional, so reordering these lambdas changes which action each tray
    // control triggers.
    BasketTrayComposables.BasketTray(
        tray,
        { fragment.getViewModel().dispatchUiEvent(BasketTrayDismissed) },
        { fragment.hideBasketTray() },
        { fragment.getViewModel().dispatchUiEvent(BasketTrayClicked) },
    )
}
