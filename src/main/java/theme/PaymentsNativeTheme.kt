/*
 * Gives the older Material library's colours, dark or light by the screen state's flag.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import uistate.ScreenState

@Composable
fun PaymentsNativeTheme(state: ScreenState, content: @Composable () -> Unit) {
    // Uses the state's isDarkMode, not the system setting.
    MaterialTheme(colors = if (state.isDarkMode) darkColors() else lightColors(), content = content)
}
