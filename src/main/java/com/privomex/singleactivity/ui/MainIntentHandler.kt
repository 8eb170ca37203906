package com.privomex.singleactivity.ui

import android.content.Intent
import android.os.Bundle
import logging.Logger

/**
 * Resolves the launcher intent to Launch, a VIEW intent with a link to OpenDeepLink, a recreated
 * activity to Restore, and anything else to Unresolved; each result goes to the view model.
 */
class MainIntentHandler(private val viewModel: MainViewModel) : IntentHandler {

    override fun handleLaunchIntent(intent: Intent?, savedInstanceState: Bundle?): EntryPointAction {
        val action = if (savedInstanceState != null) EntryPointAction.Restore else resolve(intent)
        viewModel.onEntryPoint(action)
        return action
    }

    override fun handleNewIntent(intent: Intent) {
        viewModel.onEntryPoint(resolve(intent))
    }

    private fun resolve(intent: Intent?): EntryPointAction {
        val data = intent?.data
        return when {
            intent?.action == Intent.ACTION_MAIN -> EntryPointAction.Launch
            intent?.action == Intent.ACTION_VIEW && data != null -> EntryPointAction.OpenDeepLink(data)
            else -> EntryPointAction.Unresolved(intent?.action).also {
                Logger.log("MainIntentHandler", "Unresolved intent %s", intent)
            }
        }
    }
}
