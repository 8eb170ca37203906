// The design system's colours.
package palette

import androidx.compose.ui.graphics.Color

object Palette {
    val colors = Colors()

    class Colors(val rating: Color = Color(0xFFF36805))
}
