// View helpers for Compose-in-View widgets.
package viewutils

import androidx.compose.ui.platform.AbstractComposeView

/** Rebuilds the composition of [view] after its content has changed from outside Compose. */
fun refreshContent(view: AbstractComposeView) {
    if (view.isAttachedToWindow) {
        view.disposeComposition()
        view.createComposition()
    }
}
