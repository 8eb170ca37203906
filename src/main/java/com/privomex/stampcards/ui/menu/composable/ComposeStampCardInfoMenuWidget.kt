/*
 * Hosts the Compose StampCardInfoMenuWidget inside a classic Android View, so view-based screens
 * can show it by setting plain properties. Each property is backed by Compose state, so assigning
 * it after layout recomposes Content with the new value. The widget draws nothing until both texts
 * are set.
 */
package com.privomex.stampcards.ui.menu.composable

import widgets.StampCardInfoMenuWidget

import theme.AppTheme

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

internal class ComposeStampCardInfoMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    var title: String? by mutableStateOf(null)
    var linkText: String? by mutableStateOf(null)
    var onClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        // If either title or linkText is null, Content emits nothing, so the view stays blank
        // rather than showing partial text.
        title
            ?.let { titleValue ->
                linkText?.let { linkTextValue ->
                    AppTheme {
                        StampCardInfoMenuWidget(
                            title = titleValue,
                            linkText = linkTextValue,
                            onClick = onClick,
                        )
                    }
                }
            }
    }
}
