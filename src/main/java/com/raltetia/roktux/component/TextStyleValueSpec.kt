/*
 * Supplies the animation spec for B_2 values in a transition over l_2 states, built only from the
 * duration given at construction.
 */
package com.raltetia.roktux.component

import O0.B_2
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import ox.l_2

internal class TextStyleValueSpec(private val durationMillis: Int) {
    @Composable
    fun createSpec(animateValue: Transition.Segment<l_2>): FiniteAnimationSpec<B_2> {
        // Every segment gets the same tween of durationMillis, with the library's default easing
        // and zero delay.
        return tween(durationMillis)
    }
}
