/*
 * Hosts a Compose minimum-order row in a View hierarchy; assigning label or value recomposes it,
 * and the label is used only as the content description.
 */
package com.renvalio.menu.ui.adapter.composable

import design.Surface
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import text.UiText

internal class ComposeMinimumOrder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var label by mutableStateOf<UiText>(UiText.raw(""))
    var value by mutableStateOf<UiText>(UiText.raw(""))

    @Composable
    override fun Content() {
        // Unlike the delivery row, there is no empty-label check and the texts are passed
        // unresolved, so the Surface renders even with the default empty values.
        Surface {
            MinimumOrderInfo(
                value = value,
                contentDescription = label
            )
        }
    }
}
