/*
 * Runs the grid allow-set update as a suspending extension on a coroutine scope, giving it the
 * fragment's resources and a callback that pushes emitted events to the view model.
 */
package com.renvalio.menu.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that updates the allow set for grid restaurants and forwards the resulting
 * events to the view model.
 */
internal class AllowSetGridCoroutine(private val fragment: MenuCategoryFragment) {
    suspend fun CoroutineScope.updateAllowSet() {
        fragment.allowSetForGridUpdater
            .update(
                resources = fragment.resources,
                dispatchEvent = { event ->
                    fragment.viewModel.dispatchUiEvent(event)
                },
            )
    }
}
