/*
 * Runs the fragment's grid restaurants updater with the fragment's resources. Each grid UI event
 * that the updater passes to its callback is forwarded to the view model.
 */
package com.renvalio.menu.ui

import kotlinx.coroutines.CoroutineScope

private class AllowSetGridRestaurantsCollector(
    private val fragment: MenuLandingPageFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.allowSetGridRestaurantsUpdater.update(fragment.resources) { gridUiEvent ->
            fragment.getViewModel().dispatchUiEvent(gridUiEvent)
        }
    }
}
