/*
 * Turns an animated float back into a TextDecoration state.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextDecoration

// Decodes the 0/1/-1 encoding produced by TextDecorationToVector.
internal object VectorToTextDecoration : (AnimationVector1D) -> TextDecoration {
    override operator fun invoke(it: AnimationVector1D): TextDecoration {
        // Matching is exact: only 0 and 1 map to None and Underline, while -1 and any in-between value such
        // as 0.5 give LineThrough.
        return when (it.value) {
            0f -> TextDecoration.None
            1f -> TextDecoration.Underline
            else -> TextDecoration.LineThrough
        }
    }
}
