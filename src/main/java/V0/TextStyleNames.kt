// Compose's text-style types under their renamed names.
package V0

typealias j_2 = androidx.compose.ui.text.style.TextAlign
typealias k_2 = androidx.compose.ui.text.style.TextDecoration
typealias a_2 = androidx.compose.ui.graphics.Color
