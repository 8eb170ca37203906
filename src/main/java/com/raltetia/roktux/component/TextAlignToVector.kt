/*
 * Maps each TextAlign value to one float slot so that a transition can interpolate between them.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextAlign

// Encodes the value as 1, 2 or 3 so that it can be animated as a one-dimensional vector.
internal object TextAlignToVector : (TextAlign) -> AnimationVector1D {
    override operator fun invoke(it: TextAlign) : AnimationVector1D {
        // Left and Start share 1, Right and End share 3, Center takes 2, and any other value falls back to 1 like Left
        // and Start.
        return when {
            it == TextAlign.Left || it == TextAlign.Start -> AnimationVector1D(1f)
            it == TextAlign.Right || it == TextAlign.End -> AnimationVector1D(3f)
            // AnimationVector(2f) is the library factory that returns an AnimationVector1D,
            // matching the other branches.
            it == TextAlign.Center -> AnimationVector(2f)
            else -> AnimationVector(1f)
        }
    }
}
