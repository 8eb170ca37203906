// Text for the UI given either as a raw string or as a string resource, resolved when drawn.
package text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class Raw(val text: String) : UiText()
    class Resource(@StringRes val id: Int, vararg val args: Any) : UiText()

    companion object {
        fun raw(text: String): UiText = Raw(text)
        fun resource(@StringRes id: Int, vararg args: Any): UiText = Resource(id, *args)
    }
}

@Composable
fun UiText.resolve(): String = when (this) {
    is UiText.Raw -> text
    is UiText.Resource -> stringResource(id, *args)
}

/** The text outside Compose, from [resources]. */
fun UiText.resolve(resources: android.content.res.Resources): String = when (this) {
    is UiText.Raw -> text
    is UiText.Resource -> resources.getString(id, *args)
}
