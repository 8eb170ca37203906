/*
 * Shows the stamp card help bottom sheet for the given model. Stamp counts are formatted with the
 * fragment's money formatter, and the sheet uses the shared help style.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import stampcardmodel.StampCardHelpModel
import stampcardui.StampCardHelpBottomSheet
import stampcardstyle.StampCardHelpStyle

private class StampCardHelpContent(
    private val model: StampCardHelpModel,
    private val fragment: MenuLandingPageFragment,
) {
    @Composable
    fun renderStampCardHelp() {
        StampCardHelpBottomSheet(
            model = model,
            formatStampCount = { fragment.moneyFormatter.format(it) },
            scStyle = StampCardHelpStyle.get(),
        )
    }
}
