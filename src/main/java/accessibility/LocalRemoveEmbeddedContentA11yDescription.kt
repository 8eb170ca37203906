// Whether embedded components drop their own accessibility description (their host describes them).
package accessibility

import androidx.compose.runtime.compositionLocalOf

val LocalRemoveEmbeddedContentA11yDescription = compositionLocalOf { true }
