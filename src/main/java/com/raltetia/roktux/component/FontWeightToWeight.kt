/*
 * Maps each j_2.b value to one float slot so that a transition can interpolate between them.
 */
package com.raltetia.roktux.component

import V0.j_2
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D

// Encodes the value as 1, 2 or 3 so that it can be animated as a one-dimensional vector.
internal object FontWeightToWeight : (j_2) -> AnimationVector1D {
    override operator fun invoke(it: j_2) : AnimationVector1D {
        // d and f share 1, e and b share 3, a takes 2, and any other value falls back to 1 like d
        // and f.
        return when {
            it == j_2.b.d() || it == j_2.b.f() -> AnimationVector1D(1f)
            it == j_2.b.e() || it == j_2.b.b() -> AnimationVector1D(3f)
            // AnimationVector(2f) is the library factory that returns an AnimationVector1D,
            // matching the other branches.
            it == j_2.b.a() -> AnimationVector(2f)
            else -> AnimationVector(1f)
        }
    }
}
