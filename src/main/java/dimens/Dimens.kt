// The design system's spacing scale.
package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimens {
    val spacing = Spacing()

    class Spacing(val gap: Dp = 8.dp)
}
