/*
 * Runs an online payment in a WebView. It reads the PSP URL, polling URL, payment id and
 * external-browser flag from the intent, checks them, then builds a Compose screen whose WebView
 * loads either the polling URL or the PSP URL. The view model drives the outcome: events from
 * loadedUrlState go through dispatchEvent, which sets the activity result and finishes, while
 * cancelPaymentLiveData states either close the screen or show an error dialog. Back presses open
 * a cancel dialog whose confirm action calls cancelPayment with the payment id.
 */
package com.renvalio.payments.paymentswebview.activity

import alertmodel.AlertType
import alerts.showAlert
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LocalLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import com.telvinor.android.R
import com.privomex.pie.components.AlertDialog
import com.privomex.pie.components.AlertDialogContent
import com.privomex.pie.utils.ActionButton
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.payments.paymentswebview.viewmodel.PaymentWebViewViewModel
import com.renvalio.payments.paymentswebview.viewmodel.ViewModelEvent
import com.renvalio.payments.paymentswebview.viewmodel.ViewModelState
import config.AppInfo
import appconfig.CountryCode
import javax.inject.Inject
import logging.CheckoutLogger
import paymentui.CancelPaymentDialog
import paymentui.PaymentWebView
import theme.JustEatTheme

/**
 * Screen where a user can complete an online payment in an Android Webview.
 */
@AndroidEntryPoint(PaymentsBaseActivity::class)
class InitiateOnlinePaymentWebViewActivity : Hilt_InitiateOnlinePaymentWebViewActivity() {
    /**
     * Scoped to this activity through viewModels(), so both effects, the cancel dialog and the
     * WebView share one instance.
     */
    private val viewModel: PaymentWebViewViewModel by viewModels()

    @Inject
    lateinit var checkoutLogger: CheckoutLogger

    @Inject
    lateinit var renvaLioPreferences: RenvaLioPreferences

    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // savedInstanceState is null only on the first creation, so a recreated activity passes
        // false and will not open the external browser a second time.
        setupComposeView(savedInstanceState == null)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Suppress("LongMethod")
    private fun setupComposeView(firstLaunch: Boolean) {
        // Missing extras become empty strings, so the check below handles absent and empty values
        // the same way.
        val pspUrl = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL") ?: ""
        val pollingUrl = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_POLLING_URL") ?: ""
        val paymentId = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_ID") ?: ""
        val isExternalBrowserLaunch =
            intent.extras?.getBoolean("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_IS_EXTERNAL_BROWSER_LAUNCH") ?: false

        // The PSP URL is always required, and the polling URL only in external-browser mode
        // because the WebView loads it then. For example, flag true with an empty polling URL ends
        // the screen with an error.
        if (pspUrl.isEmpty() || (isExternalBrowserLaunch && pollingUrl.isEmpty())) {
            finishWithError("Tried to open online payment intent with empty string as URL.")
            // Returning here skips setContent, so no UI is built for bad input.
            return
        }

        setContent {
            val windowSize = calculateWindowSizeClass(this)
            JustEatTheme(
                windowSizeClass = windowSize
            ) {
                val isCompact = windowSize.widthSizeClass == WindowWidthSizeClass.Compact
                var showCancelPaymentDialog by remember { mutableStateOf(false) }
                var error: String? by remember { mutableStateOf(null) }
                val lifecycleOwner = LocalLifecycleOwner.current

                // The observer is tied to the composition's lifecycle owner, and the effect
                // restarts only if the view model or owner changes.
                LaunchedEffect(viewModel, lifecycleOwner) {
                    viewModel.cancelPaymentLiveData.observe(lifecycleOwner) {
                        // Cancelled and Idle finish without setting a result. Error puts the
                        // resource text into error, which shows the alert below. Other states are
                        // ignored.
                        when (val state = it.content) {
                            is ViewModelState.Cancelled,
                            ViewModelState.Idle,
                            -> finish()
                            is ViewModelState.Error -> error = getString(state.messageResId)
                            else -> Unit // NO-OP
                        }
                    }
                }

                // collect suspends for the life of the composition and passes each emitted content
                // to dispatchEvent.
                LaunchedEffect(viewModel, lifecycleOwner) {
                    viewModel.loadedUrlState.collect { actionContentWrapper ->
                        dispatchEvent(actionContentWrapper.content)
                    }
                }

                // The WebView close button also routes through onBackPressedDispatcher, so both
                // ways out ask for confirmation first.
                BackHandler {
                    showCancelPaymentDialog = true
                }

                if (showCancelPaymentDialog) {
                    CancelPaymentDialog(
                        onConfirm = {
                            viewModel.cancelPayment(paymentId)
                        },
                        isCompactScreen = isCompact
                    )
                }

                // A null or empty error shows nothing. The button finishes the screen, and
                // dismissing clears error so the dialog hides.
                error?.let { safeError ->
                    if (safeError.isNotEmpty()) {
                        AlertDialog(
                            content = AlertDialogContent(
                                primaryButton = ActionButton(
                                    text = getString(R.string.customer_details_primary_cta_button),
                                    action = {
                                        finish()
                                    }
                                ),
                                renderType = AlertDialogContent.RenderType.SideBySide
                            ),
                            title = "",
                            message = safeError,
                            onDismissRequest = {
                                error = null
                            }
                        )
                    }
                }

                // In external-browser mode the WebView shows the polling URL while the PSP page
                // opens in a browser.
                val url = if (isExternalBrowserLaunch) pollingUrl else pspUrl
                PaymentWebView(
                    paymentWebViewViewModel = viewModel,
                    url = url,
                    appVersion = appInfo.versionName,
                    countryCode = countryCode,
                    onCloseClicked = { onBackPressedDispatcher.onBackPressed() },
                    onOpenExternalBrowser = {
                        if (isExternalBrowserLaunch && firstLaunch) {
                            // Runs only when both the flag and firstLaunch are true.
                            launchPspUrl(pspUrl)
                        }
                    }
                )
            }
        }
    }

    /**
     * Maps each view model event to an ending. Success returns the order id with RESULT_OK, cancel
     * and URL errors return RESULT_CANCELED with a reason extra, and NoOp does nothing.
     */
    private fun dispatchEvent(event: ViewModelEvent) = when (event) {
        is ViewModelEvent.PaymentSuccess ->
            window.decorView.rootView.apply {
                // The success alert is attached to the window's root view before the result is set
                // and the activity finishes.
                showAlert(
                    view = this,
                    alertType = AlertType.Success,
                    pageName = "WebView.PaymentSuccess"
                )
            }.let {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID", event.orderId)
                )
                finish()
            }

        is ViewModelEvent.PaymentCancelled -> {
            // The extra value "cancelled" lets the caller tell a user cancel apart from the
            // "failed" value set by finishWithError.
            checkoutLogger.warn("Payment cancelled.")
            setResult(
                Activity.RESULT_CANCELED,
                Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "cancelled")
            )
            finish()
        }

        is ViewModelEvent.MalformedUrl, is ViewModelEvent.InvalidUrl ->
            finishWithError("Tried to open online payment intent with a malformed url.")

        is ViewModelEvent.NoOp -> Unit // NO-OP
    }

    /**
     * Shared exit for bad input and bad URLs. It shows an error alert, logs the reason, and
     * returns RESULT_CANCELED with the "failed" extra.
     */
    private fun finishWithError(errorReason: String) {
        window.decorView.rootView.apply {
            showAlert(
                view = this,
                alertType = AlertType.Error,
                pageName = "WebView.PaymentError"
            )
        }.let {
            checkoutLogger.warn(errorReason)
            setResult(
                Activity.RESULT_CANCELED,
                Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "failed")
            )
            finish()
            return
        }
    }

    private fun launchPspUrl(pspUrl: String) {
        // The preference is written before the browser intent starts. ACTION_VIEW lets the system
        // choose an app that can open the URL.
        renvaLioPreferences.setOnlinePaymentLaunched(true)
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(pspUrl))
        )
    }
}
