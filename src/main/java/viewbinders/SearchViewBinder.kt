// Turn the menu search's streams into the show/hide calls of its screen.
package viewbinders

import menumodel.DisplayBasketTray
import menumodel.DisplaySearchItem
import menumodel.DisplaySearchItems
import menumodel.DisplayTopUpOverlay

/** The menu search screen as its binder drives it. */
interface MenuSearchView {
    fun showError()
    fun hideError()
    fun showNoResults()
    fun hideNoResults()
    fun clearSearchResults()
    fun displaySearchItems(
        displayItems: List<DisplaySearchItem>,
        isMenuItemProductComposeVersionFeatureEnabled: Boolean,
        isJetPlusExclusiveOfferVisibleFeatureEnabled: Boolean,
    )
}

/** A screen with the basket tray. */
interface BasketTrayView {
    fun showBasketTray(displayBasketTray: DisplayBasketTray)
    fun showBasketTrayForGroup(displayBasketTray: DisplayBasketTray)
    fun showBasketTopUpOverlayBanner(displayTopUpOverlay: DisplayTopUpOverlay)
    fun hideBasketTray()
}

/** Shows the items, the no-results state or the error state, one at a time. */
class SearchViewBinder(private val view: MenuSearchView) {
    fun bind(searchItems: DisplaySearchItems) {
        view.hideError()
        view.hideNoResults()
        when (searchItems) {
            is DisplaySearchItems.Results -> view.displaySearchItems(searchItems.items, false, false)
            DisplaySearchItems.NoResults -> { view.clearSearchResults(); view.showNoResults() }
            DisplaySearchItems.Error -> { view.clearSearchResults(); view.showError() }
            DisplaySearchItems.Idle -> view.clearSearchResults()
        }
    }
}

/** Shows the tray (or the group's tray, or the top-up prompt) while the basket has items and the tray isn't dismissed. */
class BasketTrayViewBinder {
    fun bind(displayBasketTray: DisplayBasketTray, basketTrayView: BasketTrayView) {
        val topUp = displayBasketTray.topUpOverlay
        when {
            displayBasketTray.itemCount == 0 || displayBasketTray.isDismissed -> basketTrayView.hideBasketTray()
            topUp != null -> basketTrayView.showBasketTopUpOverlayBanner(topUp)
            displayBasketTray.isGroup -> basketTrayView.showBasketTrayForGroup(displayBasketTray)
            else -> basketTrayView.showBasketTray(displayBasketTray)
        }
    }
}
