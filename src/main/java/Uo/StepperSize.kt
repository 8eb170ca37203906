// Sizes of the design system's quantity stepper.
package Uo

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class StepperSize(val height: Dp) { SMALL(32.dp), MEDIUM(40.dp), LARGE(48.dp) }
