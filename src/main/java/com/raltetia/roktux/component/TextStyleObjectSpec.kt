/*
 * Supplies the animation spec for TextAlign values in a transition over TextStyle states, built only from the
 * duration given at construction.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

internal class TextStyleObjectSpec(private val durationMillis: Int) {
    @Composable
    fun createSpec(animateValue: Transition.Segment<TextStyle>): FiniteAnimationSpec<TextAlign> {
        // Every segment gets the same tween of durationMillis, with the library's default easing
        // and zero delay.
        return tween(durationMillis)
    }
}
