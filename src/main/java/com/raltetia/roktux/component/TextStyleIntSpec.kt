/*
 * Supplies the animation spec for Int values in a transition over TextStyle states, built only from the
 * stored duration.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class TextStyleIntSpec(private val durationMillis: Int) {
    @Composable
    fun createSpec(animateValue: Transition.Segment<TextStyle>): FiniteAnimationSpec<Int> {
        // Every segment gets the same tween of durationMillis, with the library's default easing
        // and zero delay.
        return tween(durationMillis)
    }
}
