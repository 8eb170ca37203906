/*
 * Shows a Compose upgrade screen and routes its button clicks to an injected update manager, which
 * starts an in-app update through a result launcher registered when the activity is built. The
 * update flow's result codes come back through that launcher and are turned into accept, cancel or
 * fail calls on the manager. Each resume asks the manager to pick up a stalled update with the
 * same launcher. The forced flag from the launching intent goes into the view model's factory.
 */
package com.renvalio.appsupport.version.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import appupdate.UpdateManager
import com.renvalio.utilities.compose.WindowSizeClass
import com.renvalio.utilities.compose.calculateWindowSizeClass
import javax.inject.Inject
import kotlinx.coroutines.launch
import contracts.ActivityContract
import contracts.ScreenContract
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import theme.AppTheme
import upgrade.UpgradeScreen
import upgrade.UpgradeViewModel

@AndroidEntryPoint(BaseUpgradeActivity::class)
class UpgradeActivity : Hilt_UpgradeActivity(), ActivityContract, ScreenContract {
    @Inject
    lateinit var updateManager: UpdateManager

    @Inject
    lateinit var appTerminator: AppTerminator

    /**
     * Read once on first access, and false when the intent has no "IS_FORCED" extra.
     */
    private val isForced: Boolean by lazy {
        intent.getBooleanExtra("IS_FORCED", false)
    }

    private val viewModel: UpgradeViewModel by viewModels(
        extrasProducer = ::createViewModelExtras
    )

    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        onUpdateResult(result)
    }

    /**
     * The creation extras carry a callback that lets the view model factory build the view model
     * with the forced flag.
     */
    private fun createViewModelExtras(): CreationExtras =
        defaultViewModelCreationExtras.withCreationCallback { factory: UpgradeViewModel.Factory ->
            factory.create(isForced)
        }

    private fun onUpdateResult(result: ActivityResult) {
        handleUpdateResult(result.resultCode)
    }

    private fun handleUpdateResult(resultCode: Int) {
        // Result codes other than these three are ignored, so the manager gets no callback for
        // them.
        when (resultCode) {
            RESULT_OK -> updateManager.onUpdateAccepted()
            RESULT_CANCELED -> updateManager.onUpdateCancelled()
            // In-app update failed
            1 -> updateManager.onUpdateFailed()
        }
    }

    private fun startUpdateProcess() {
        // The suspend call runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            updateManager.startUpdate(resultLauncher)
        }
    }

    private fun startWebsiteProcess() {
        lifecycleScope.launch {
            updateManager.openUpdateWebsite()
        }
    }

    private fun continueUpdateIfStalled() {
        lifecycleScope.launch {
            updateManager.resumeStalledUpdate(resultLauncher)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(darkTheme = true) {
                // Medium and expanded widths are both treated as large, and only a compact width
                // gives false.
                val isWindowSizeExpandedOrMedium =
                    this@UpgradeActivity.calculateWindowSizeClass() != WindowSizeClass.Compact

                UpgradeScreen(
                    viewModel = viewModel,
                    onSkipOptionClick = ::finish,
                    onUpdateClick = ::startUpdateProcess,
                    onUpdateWebsiteClick = ::startWebsiteProcess,
                    windowSizeExpandedOrMedium = isWindowSizeExpandedOrMedium,
                    onCloseAppClick = { appTerminator.terminate(this@UpgradeActivity) }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so an update that stalled while the app
        // was away is picked up again.
        continueUpdateIfStalled()
    }
}
