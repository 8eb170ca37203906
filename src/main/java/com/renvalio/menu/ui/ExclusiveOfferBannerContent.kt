/*
 * Wraps an exclusive-offer message in an overlay banner that is always visible, whose body is
 * ExclusiveOfferTextContent showing the same text.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import banner.OverlayBanner

internal class ExclusiveOfferBannerContent(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        OverlayBanner(
            isVisible = true,
            banner = ExclusiveOfferTextContent(text = text),
        )
}
