/*
 * Maps a TextDecoration state onto a single float so that it can drive a one-dimensional animation.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextDecoration

// Encodes the value as 0, 1 or -1 so that it can be animated as a one-dimensional vector.
internal object TextDecorationToVector : (TextDecoration) -> AnimationVector1D {
    override operator fun invoke(it: TextDecoration) : AnimationVector1D {
        // None gives 0 and Underline gives 1; every other state gives -1, and AnimationVector(1f) here builds
        // an AnimationVector1D.
        return when(it) {
            TextDecoration.None -> AnimationVector1D(0f)
            TextDecoration.Underline -> AnimationVector(1f)
            else -> AnimationVector(-1f)
        }
    }
}
