/*
 * Turns an animated float back into a k_2 state.
 */
package com.raltetia.roktux.component

import V0.k_2
import androidx.compose.animation.core.AnimationVector1D

// Decodes the 0/1/-1 encoding produced by TransitionStateToAlpha.
internal object AlphaToTransitionState : (AnimationVector1D) -> k_2 {
    override operator fun invoke(it: AnimationVector1D): k_2 {
        // Matching is exact: only 0 and 1 map to None and Underline, while -1 and any in-between value such
        // as 0.5 give LineThrough.
        return when (it.value) {
            0f -> k_2.None
            1f -> k_2.Underline
            else -> k_2.LineThrough
        }
    }
}
