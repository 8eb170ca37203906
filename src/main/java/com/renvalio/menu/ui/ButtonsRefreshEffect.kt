/*
 * A suspending callable that refreshes selector.buttons each time it is invoked.
 */
package com.renvalio.menu.ui

import viewutils.refresh

internal class ButtonsRefreshEffect(
    private val selector: ItemSelector
) {
    suspend operator fun invoke() {
        selector.buttons.refresh()
    }
}
