// The consumer design system's Compose theme.
package Ge

import androidx.compose.runtime.Composable

@Composable
fun ConsumerTheme(content: @Composable () -> Unit) = theme.AppTheme(content = content)
