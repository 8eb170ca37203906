/*
 * Turns an interpolated one-dimensional value back into a j_2.
 */
package com.raltetia.roktux.component

import V0.j_2
import androidx.compose.animation.core.AnimationVector1D

// Decodes the 1/2/3 encoding produced by FontWeightToWeight.
internal object WeightToFontWeight : (AnimationVector1D) -> j_2 {
    override operator fun invoke(it: AnimationVector1D): j_2 {
        // Only exact 1, 2 and 3 match, so an in-between value such as 1.5 falls back to Start, and Left
        // encoded as 1 comes back as Start.
        return when (it.value) {
            1f -> j_2.Start
            2f -> j_2.Center
            3f -> j_2.End
            else -> j_2.Start
        }
    }
}
