// Compose's TextUnit under its renamed name.
package O0

typealias B_2 = androidx.compose.ui.unit.TextUnit
