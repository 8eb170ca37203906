/*
 * Shows a Compose payment status screen while a view model polls the payment, then routes to
 * success or failure. The view model is built lazily through a Hilt factory from the launching
 * intent's extras. The screen reports status changes back to the activity, which turns them into
 * navigation events handled with the navigator. Back presses are forwarded to the view model as
 * intents.
 */
package com.renvalio.payments.nativepolling.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.CreationExtras
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent.PaymentStatusUiState
import com.renvalio.payments.nativepolling.domain.model.PaymentPollingParams
import com.renvalio.payments.nativepolling.viewmodel.PaymentNativePollingViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import navigation.PaymentsPollingNavigationEvent
import navigation.PaymentsPollingNavigationEvent.Failure
import navigation.PaymentsPollingNavigationEvent.Success
import navigation.handle
import payment.PaymentStatus
import routing.PaymentsNavigator
import screens.PaymentStatusScreen
import theme.PaymentsNativeTheme
import uistate.rememberState

/**
 * Native polling version activity
 */
@AndroidEntryPoint(PaymentsNativePollingBaseActivity::class)
internal class PaymentsNativePollingPageActivity : Hilt_PaymentsNativePollingPageActivity() {

    @Inject
    lateinit var navigator: PaymentsNavigator

    /**
     * The extras producer hands Hilt a creation callback, so the assisted Factory builds the view
     * model with the polling params. This happens on first access, which is the Start intent in
     * onCreate.
     */
    private val viewModel: PaymentNativePollingViewModel by viewModels(
        extrasProducer = {
            createViewModelExtras()
        }
    )

    private fun createViewModelExtras(): CreationExtras =
        defaultViewModelCreationExtras.withCreationCallback { factory: PaymentNativePollingViewModel.Factory ->
            createViewModel(factory)
        }

    private fun createViewModel(factory: PaymentNativePollingViewModel.Factory): PaymentNativePollingViewModel =
        factory.create(buildPollingParams())

    /**
     * Any extra that is absent becomes null here rather than failing, so PaymentPollingParams has
     * to accept missing values.
     */
    private fun buildPollingParams(): PaymentPollingParams = PaymentPollingParams(
        paymentId = intent.extras?.getString("paymentId"),
        orderId = intent.extras?.getString("orderId"),
        redirectResult = intent.extras?.getString("redirectResult"),
        amazonCheckoutSessionId = intent.extras?.getString("amazonCheckoutSessionId"),
        amazonAction = intent.extras?.getString("amazon_action")
    )

    private fun navigateTo(paymentsPollingNavigationEvent: PaymentsPollingNavigationEvent) {
        handle(
            event = paymentsPollingNavigationEvent,
            context = this,
            navigator = navigator
        )
    }

    /**
     * A null state does nothing. SUCCESS navigates with the state's paymentId. Every other status,
     * for example FAILED or a pending value, becomes a Failure that carries that status.
     */
    private fun onPaymentStatusUpdated(paymentStatusValue: PaymentStatusUiState?) {
        paymentStatusValue?.let {
            when (paymentStatusValue.status) {
                PaymentStatus.SUCCESS -> navigateTo(
                    Success(
                        it.paymentId,
                        PaymentStatus.SUCCESS
                    )
                )

                else -> navigateTo(Failure(paymentStatusValue.status))
            }
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from construction, so the default back behaviour never
                // runs while this activity is started. The view model decides what back does.
                override fun handleOnBackPressed() {
                    viewModel.handleIntent(PaymentNativePollingIntent.Back)
                }
            }
        )
    }

    private fun setUpComposeView() {
        setContent {
            PaymentsNativeTheme(
                state = rememberState(this)
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.systemBars)
                ) {
                    // onFailed always reports FAILED, whatever status was last seen.
                    PaymentStatusScreen(
                        viewModel = viewModel,
                        onStatusUpdated = ::onPaymentStatusUpdated,
                        onFailed = {
                            navigateTo(Failure(PaymentStatus.FAILED))
                        }
                    )
                }
            }
        }
        // This runs after setContent, so the callback is registered on every onCreate, bound to
        // this activity's lifecycle.
        registerBackHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. The Surface above pads for the system
        // bars so content is not drawn under them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Start is sent on every onCreate, including after recreation, and always before the
        // composition subscribes to the view model.
        viewModel.handleIntent(PaymentNativePollingIntent.Start)
        setUpComposeView()
    }
}
