package com.privomex.singleactivity.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** What the single activity was started or re-entered for. */
sealed interface EntryPointAction {
    data object Launch : EntryPointAction
    data object Restore : EntryPointAction
    data class OpenDeepLink(val uri: Uri) : EntryPointAction
    data class Unresolved(val action: String?) : EntryPointAction
}

/** Turns the activity's launch intent and later intents into entry-point actions. */
interface IntentHandler {
    fun handleLaunchIntent(intent: Intent?, savedInstanceState: Bundle?): EntryPointAction

    fun handleNewIntent(intent: Intent)
}
