/*
 * Hosts the payment provider picker and hands the caller's choice back as the activity result. On
 * creation it runs the provider setup, turns the launch parameters into a DisplayPaymentSelection,
 * builds the Compose screen and then sends an Init event to the view model with that selection. UI
 * events from the screen come back through paymentOptionsScreenUiAction. Selection and deletion
 * end the activity with a result. Every other event goes to PaymentProviderComposeActions, which
 * shares the view model and tracker with the activity.
 */
package com.renvalio.payments.paymentproviders.view.activities

import actions.PaymentProviderComposeActions
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import checkout.PaymentProvidersContract
import com.renvalio.payments.paymentproviders.view.composable.paymentproviders.PaymentProvidersComposeSetup
import com.renvalio.payments.paymentproviders.view.composable.paymentproviders.PaymentProvidersScreen
import com.renvalio.payments.paymentproviders.view.events.PaymentProviderUiEvent
import com.renvalio.payments.paymentproviders.viewmodel.PaymentProvidersEvent
import com.renvalio.payments.paymentproviders.viewmodel.PaymentProvidersViewModel
import com.renvalio.utilities.compose.WindowSizeClass
import com.renvalio.utilities.compose.windowSizeClass
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import payment.PaymentContext
import selection.DisplayPaymentSelection
import selection.VaultingConfig
import theme.AppTheme
import tracking.PaymentsEventTracker
import uistate.rememberState

/**
 * Shows the payment providers screen and returns the chosen or deleted
 * payment selection as the activity result.
 */
@AndroidEntryPoint(ComponentActivity::class)
class PaymentProvidersActivity : Hilt_PaymentProvidersActivity() {

    /**
     * Injected by Hilt. The activity uses it to track selections, and it is also passed into
     * PaymentProviderComposeActions.
     */
    @Inject
    lateinit var paymentsEventTracker: PaymentsEventTracker

    /**
     * Assigned only in readIntentExtras. It must be set before setupComposeView and the Init
     * dispatch read it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var displayPaymentSelection: DisplayPaymentSelection

    /**
     * Obtained through viewModels(), so it outlives configuration changes, while this selection is
     * rebuilt from the intent on every onCreate.
     */
    private val viewModel: PaymentProvidersViewModel by viewModels()

    /**
     * Built in setupComposeView before any content exists, because the screen's event callback may
     * reach it in the else branch.
     */
    private lateinit var paymentProviderComposeActions: PaymentProviderComposeActions

    private fun readIntentExtras() {
        // A missing extra falls back to default Params rather than failing. The same key is later
        // used to return the selected result.
        val params = intent.getParcelableExtra<PaymentProvidersContract.Params>("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS")
            ?: PaymentProvidersContract.Params()

        displayPaymentSelection = DisplayPaymentSelection(
            paymentProviderId = params.paymentProviderId,
            merchantId = params.merchantId,
            checkoutMerchantId = params.checkoutMerchantId,
            title = params.title,
            amount = params.amount,
            isPreferred = params.isPreferred,
            subtitle = params.subtitle,
            isSkipSplashScreen = params.isSkipSplashScreen,
            hardPaymentReferences = params.hardPaymentReferences,
            hasPaymentData = params.hasPaymentData,
            hasPaymentClient = params.hasPaymentClient,
            hasMerchantKey = params.hasMerchantKey,
            paymentValidationToken = params.paymentValidationToken,
            deviceId = params.deviceId,
            totalCost = params.totalCost,
            currency = params.currency,
            paymentFlow = PaymentContext.PaymentFlow.from(params.paymentFlow),
            vaultingConfig = params.vaulting
                ?.let { vaulting ->
                    VaultingConfig(
                        vaultingFlow = vaulting.vaultingFlow,
                        vaultingKey = vaulting.vaultingKey,
                        vaultingPaymentTokenFlow = vaulting.vaultingPaymentTokenFlow
                    )
                },
            shouldTrackVaultingEnabledPlanBenefitShown = params.shouldTrackVaultingEnabledPlanBenefitShown
                ?: false
        )
    }

    /**
     * Sets RESULT_OK with the value under the given key, then closes the activity.
     */
    private fun finishWithResult(key: String, value: DisplayPaymentSelection) {
        val resultIntent = Intent()
        resultIntent.putExtra(key, value)

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun paymentOptionsScreenUiAction(uiEvent: PaymentProviderUiEvent) {
        when (uiEvent) {
            is PaymentProviderUiEvent.Dismiss -> {
                // A deletion is reported as an empty DisplayPaymentSelection under the deleted
                // key, so the caller learns only that a deletion happened.
                if (uiEvent.isPaymentProviderDeleted) {
                    finishWithResult("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_DELETED_PARAMS", DisplayPaymentSelection())
                }

                // When nothing was deleted, no result is set, so the caller receives Android's
                // default RESULT_CANCELED.
                finish()
            }
            is PaymentProviderUiEvent.PaymentProviderSelected -> {
                // Tracks the payment type before the activity finishes.
                paymentsEventTracker.trackPaymentProviderSelected(uiEvent.displayPaymentSelection.paymentType)
                finishWithResult("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", uiEvent.displayPaymentSelection)
            }
            else -> paymentProviderComposeActions.handle(uiEvent)
        }
    }

    private fun setupComposeView() {
        paymentProviderComposeActions = PaymentProviderComposeActions(
            viewModel,
            paymentsEventTracker
        )

        setContent {
            val appearance = rememberState(this@PaymentProvidersActivity)
            // Every size class other than Compact counts as regular or larger.
            val isRegularOrLarger = windowSizeClass() != WindowSizeClass.Compact

            AppTheme(darkTheme = appearance.isDarkMode) {
                // The system bar insets are applied here because enableEdgeToEdge lets content
                // draw behind the bars.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.systemBars)
                ) {
                    PaymentProvidersScreen(
                        isRegularOrLarger = isRegularOrLarger,
                        viewModel = viewModel,
                        uiState = displayPaymentSelection,
                        onUiEvent = ::paymentOptionsScreenUiAction
                    )
                }
            }
        }
    }

    private fun initializePaymentProviders() {
        // Runs before the intent is read and before Compose content is set.
        PaymentProvidersComposeSetup.initialize(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the edge-to-edge window setup is in place when the
        // activity creates its window.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        initializePaymentProviders()
        readIntentExtras()
        setupComposeView()

        // Dispatched last, once the screen is set, so the view model starts from the selection
        // parsed from the intent.
        viewModel.dispatchUiEvent(PaymentProvidersEvent.Init(displayPaymentSelection))
    }
}
