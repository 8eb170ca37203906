/*
 * Wraps the Compose StampCardMenuWidget in an AbstractComposeView so view-based layouts can embed
 * it. Callers assign the count, text, description and click handler. Because each is held in
 * Compose state, any later assignment triggers recomposition. The widget renders only once all
 * three nullable values are non-null.
 */
package com.privomex.stampcards.ui.menu.composable

import widgets.StampCardMenuWidget

import theme.AppTheme

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

internal class ComposeStampCardMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    var stampsCount: Int? by mutableStateOf(null)
    var text: String? by mutableStateOf(null)
    var onClick: () -> Unit by mutableStateOf({})
    /**
     * Passed to the widget as its accessibility description, and also required before anything
     * renders.
     */
    var inputContentDescription: String? by mutableStateOf(null)

    @Composable
    override fun Content() {
        // A null stampsCount, text or inputContentDescription leaves the view empty. A count of 0
        // still renders, since only null is filtered.
        stampsCount
            ?.let { stampsCountValue ->
                text?.let { textValue ->
                    inputContentDescription?.let { inputContentDescriptionValue ->
                        AppTheme {
                            StampCardMenuWidget(
                                count = stampsCountValue,
                                text = textValue,
                                inputContentDescription = inputContentDescriptionValue,
                                onClick = onClick,
                            )
                        }
                    }
                }
            }
    }
}
