/*
 * Exposes the fragment's group ordering click handler as a plain function.
 */
package com.renvalio.menu.ui

private class HandleGroupOrderingClickReference(
    private val fragment: MenuLandingPageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.handleGroupOrderingClickEvent()
    }
}
