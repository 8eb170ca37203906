/*
 * Turns an animated four-component vector into padding, reading the components in start, top, end,
 * bottom order.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// Maps an animated vector back to padding; all-zero components mean no padding at all.
internal object VectorToPaddingValues : (AnimationVector4D) -> PaddingValues? {
    override operator fun invoke(it: AnimationVector4D): PaddingValues? {
        // Equality is exact, so a component still at 0.01 partway through an animation yields
        // padding rather than null.
        if (
            it.v1.dp == 0.dp &&
            it.v2.dp == 0.dp &&
            it.v3.dp == 0.dp &&
            it.v4.dp == 0.dp
        ) {
            return null
        }
        // Example: components (8, 0, 8, 0) give 8.dp start and end padding with zero top and
        // bottom.
        return PaddingValues(
            start = it.v1.dp,
            top = it.v2.dp,
            end = it.v3.dp,
            bottom = it.v4.dp,
        )
    }
}
