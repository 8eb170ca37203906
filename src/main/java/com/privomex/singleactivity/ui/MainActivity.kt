/*
 * Serves as the app's single entry activity: it shows the splash screen, passes the launch intent
 * and saved state to a handler backed by MainViewModel, and renders AppRoot from a start
 * destination worked out from the handler's result. Readiness comes from the view model, and later
 * intents go to the same handler.
 */
package com.privomex.singleactivity.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.AppRoot
import com.renvalio.analytics.branchio.BranchIoInitialiser
import host.ActivityHost
import host.ReadyStateOwner
import kotlinx.coroutines.flow.StateFlow

class MainActivity : BaseMainActivity(), ReadyStateOwner,
    ActivityHost, BranchIoInitialiser {
    private val viewModel: MainViewModel by viewModels()

    private val intentHandler: IntentHandler by lazy { MainIntentHandler(viewModel) }

    public override fun isReady(): StateFlow<Boolean> = viewModel.isReadyState

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs installSplashScreen to be called before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val entryPointAction = intentHandler.handleLaunchIntent(intent, savedInstanceState)

        setContent {
            AppRoot(resolveStartDestination(entryPointAction), viewModel)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHandler.handleNewIntent(intent)
    }
}
