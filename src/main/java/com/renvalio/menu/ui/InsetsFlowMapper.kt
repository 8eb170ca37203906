/*
 * Maps button insets to their isReady flag and nothing else.
 */
package com.renvalio.menu.ui

internal class InsetsFlowMapper {
    suspend operator fun invoke(value: ItemSelector.ButtonsInsets): Boolean = value.isReady
}
