/*
 * Shows the basket top-up banner in an overlay and hands the banner's inner content to
 * BasketTopUpBannerContent, passing the same banner and fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import banner.OverlayBanner
import com.renvalio.menu.model.BasketTopUpBanner

internal class BasketTopUpOverlayContent(
    private val banner: BasketTopUpBanner,
    private val fragment: MenuCategoryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Visibility is fixed to true, so the overlay is shown whenever this content is composed.
        OverlayBanner(
            isVisible = true,
            banner = BasketTopUpBannerContent(banner = banner, fragment = fragment),
        )
    }
}
