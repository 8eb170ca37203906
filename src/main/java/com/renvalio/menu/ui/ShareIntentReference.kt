/*
 * Exposes the fragment's share intent launch as a function taking the link.
 */
package com.renvalio.menu.ui

private class ShareIntentReference(
    private val fragment: MenuLandingPageFragment
) : (String) -> Unit {

    override fun invoke(link: String) = fragment.startShareIntent(link)
}
