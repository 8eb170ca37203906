/*
 * Renders the given offer string with OfferText, passing it through untouched.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import offer.OfferText

internal class ExclusiveOfferTextContent(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = OfferText(text = text)
}
