/*
 * Resolves a colour mode to the string DARK or LIGHT. For SYSTEM or an unset mode, it reads the
 * night-mode bits of the current Activity's configuration.
 */
package com.raltetia.roktsdk

import android.content.res.Configuration
import theme.ColorMode

internal class DeviceConfigurationProvider(
    private val applicationStateRepository: ApplicationStateRepository
) {

    fun getColorMode(colorMode: ColorMode?): String = when (colorMode) {
        ColorMode.DARK -> "DARK"
        ColorMode.SYSTEM, null -> {
            val context = applicationStateRepository.currentActivity.get()
            // With no live Activity this is null, so the result falls back to LIGHT.
            val currentNightMode =
                context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_YES -> "DARK"
                else -> "LIGHT"
            }
        }
        else -> "LIGHT"
    }
}
