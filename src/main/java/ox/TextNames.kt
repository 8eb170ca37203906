// Compose's TextStyle under its renamed name.
package ox

typealias l_2 = androidx.compose.ui.text.TextStyle
