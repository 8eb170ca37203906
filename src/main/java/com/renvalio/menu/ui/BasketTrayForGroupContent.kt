/*
 * Renders the basket tray for a group order; it mirrors BasketTrayContent except for the count
 * button, which dispatches GroupBasketTrayClicked to the view model instead of calling the fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTray
import menuevents.BasketTrayClicked
import menuevents.BasketTrayDismissed
import menuevents.GroupBasketTrayClicked
import menumodel.DisplayBasketTray

internal class BasketTrayForGroupContent(
    private val tray: DisplayBasketTray,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderGroupTray()

    @Composable
    private fun renderGroupTray() {
        BasketTray(
            basketTrayItem = tray,
            onTrayButtonOpenClicked = { fragment.viewModel.dispatchUiEvent(BasketTrayClicked) },
            onTrayCountButtonClicked = {
                fragment.viewModel.dispatchUiEvent(GroupBasketTrayClicked)
            },
            onTrayButtonDismissClicked = { fragment.viewModel.dispatchUiEvent(BasketTrayDismissed) },
        )
    }
}
