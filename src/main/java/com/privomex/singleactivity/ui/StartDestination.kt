package com.privomex.singleactivity.ui

import android.net.Uri

/** Where the app opens. */
sealed interface StartDestination {
    data object Home : StartDestination
    data class DeepLink(val uri: Uri) : StartDestination
}

/** A deep link opens its own destination; every other entry point, unresolved ones included, opens Home. */
fun resolveStartDestination(entryPointAction: EntryPointAction?): StartDestination = when (entryPointAction) {
    is EntryPointAction.OpenDeepLink -> StartDestination.DeepLink(entryPointAction.uri)
    else -> StartDestination.Home
}
