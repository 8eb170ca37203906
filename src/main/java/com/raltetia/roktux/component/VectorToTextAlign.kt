/*
 * Turns an interpolated one-dimensional value back into a TextAlign.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextAlign

// Decodes the 1/2/3 encoding produced by TextAlignToVector.
internal object VectorToTextAlign : (AnimationVector1D) -> TextAlign {
    override operator fun invoke(it: AnimationVector1D): TextAlign {
        // Only exact 1, 2 and 3 match, so an in-between value such as 1.5 falls back to Start, and Left
        // encoded as 1 comes back as Start.
        return when (it.value) {
            1f -> TextAlign.Start
            2f -> TextAlign.Center
            3f -> TextAlign.End
            else -> TextAlign.Start
        }
    }
}
