/*
 * Renders the basket tray for a group order; it mirrors BasketTrayContent except for the count
 * button, which dispatches BasketGroupTapped to the view model instead of calling the fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTray
import menuevents.BasketTrayClicked as BasketOpenClicked
import menuevents.BasketTrayDismissed as BasketDismissed
import menuevents.GroupBasketTrayClicked as BasketGroupTapped
import menumodel.DisplayBasketTray as BasketTrayItem

internal class BasketTrayForGroupContent(
    private val tray: BasketTrayItem,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderGroupTray()

    @Composable
    private fun renderGroupTray() {
        BasketTray(
            basketTrayItem = tray,
            onTrayButtonOpenClicked = { fragment.viewModel.dispatchUiEvent(BasketOpenClicked) },
            onTrayCountButtonClicked = {
                fragment.viewModel.dispatchUiEvent(BasketGroupTapped)
            },
            onTrayButtonDismissClicked = { fragment.viewModel.dispatchUiEvent(BasketDismissed) },
        )
    }
}
