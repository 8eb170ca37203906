/*
 * Runs the checkout customer-details screen as a Compose activity. It forwards lifecycle events,
 * intents and activity results to CustomerDetailsViewModel as UI events. It also turns the view
 * model's navigation events into screen launches. onCreate calls setupView, which passes the
 * PayPal facade to the view model, builds the result handler and compose actions, registers one
 * result launcher per destination, starts collecting navigation, and then sends ViewInitialised
 * and ViewReady before setting content. Results from the registered launchers go through
 * ActivityResultCallbackHandler, but the Google Pay result arrives through onActivityResult.
 */
package com.renvalio.checkout.customerdetails.view.activities

import account.AccountManager

import ageverification.ActiveAgeVerificationStateResolver

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.utilities.compose.WindowSizeClass
import com.renvalio.utilities.compose.calculateWindowSizeClass

import composeactions.CustomerDetailComposeActions

import dagger.hilt.android.AndroidEntryPoint

import destinationhandling.handleDestination

import destinations.DestinationLauncher
import destinations.registerDestinationForResult

import features.CheckoutFeatures

import javax.inject.Inject

import kotlinx.coroutines.launch

import locale.AppLocaleManager

import money.MoneyFormatter

import navigation.Navigator

import paypal.PayPalPaymentsFacade

import results.ActivityResultCallbackHandler

import screen.CustomerDetailsScreen

import theme.AppTheme

import themestate.rememberThemeState

import toggles.FeatureToggles

import tracking.EventTracker

import uievents.GooglePayCancelled
import uievents.GooglePayDataReceived
import uievents.GooglePayFailed
import uievents.IntentReceived
import uievents.NoDestination
import uievents.PayPalPaymentsFacadeReady
import uievents.ViewInitialised
import uievents.ViewReady

/**
 * Hilt fills the injected fields during super.onCreate, which is why onCreate calls setupView only
 * after it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CustomerDetailsActivity : Hilt_CustomerDetailsActivity() {

    @Inject
    lateinit var checkoutFeatures: CheckoutFeatures

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * The checkout-active flag is cleared in onDestroy, and these preferences are also passed to
     * handleDestination.
     */
    @Inject
    lateinit var renvaLioPreferences: RenvaLioPreferences

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var featureToggles: FeatureToggles

    @Inject
    lateinit var appLocaleManager: AppLocaleManager

    @Inject
    lateinit var activeAgeVerificationStateResolver: ActiveAgeVerificationStateResolver

    @Inject
    lateinit var payPalPaymentsFacade: PayPalPaymentsFacade

    /** Google Pay's client, which handleDestination hands the Google Pay request to. */
    @Inject
    lateinit var paymentsClient: PaymentsClient

    /**
     * Each launcher is assigned in registerActivityResultCallbackHandlers and handed to
     * handleDestination. Its result goes to the matching ActivityResultCallbackHandler method.
     */
    private lateinit var loginDestinationForResult: DestinationLauncher

    private lateinit var addressBookDestinationForResult: DestinationLauncher

    private lateinit var mapValidationDestinationForResult: DestinationLauncher

    private lateinit var paymentSelectionDestinationForResult: DestinationLauncher

    private lateinit var onlinePaymentFlowDestinationForResult: DestinationLauncher

    private lateinit var ageVerificationDestinationForResult: DestinationLauncher

    private lateinit var customerDetailComposeActions: CustomerDetailComposeActions

    private lateinit var activityResultCallbackHandler: ActivityResultCallbackHandler

    /**
     * viewModels() scopes the view model to this activity's ViewModelStore, so it outlives
     * configuration-change recreation.
     */
    private val viewModel: CustomerDetailsViewModel by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is replaced by an empty Intent, so handleActivityResult always
        // receives a non-null one.
        handleActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setupView()
    }

    override fun onDestroy() {
        // This runs on every destroy, including recreation after a configuration change.
        renvaLioPreferences.setCheckoutActive(false)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The view model receives the intent before the callback handler does. The handler is
        // lateinit and is only set in setupView.
        handleIntent(intent)
        activityResultCallbackHandler.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button finishes without setting a result.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Re-sends the current intent so it is handled whenever the activity resumes.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        viewModel.sendUiEvent(IntentReceived(intent))
    }

    /**
     * Each wrapped event yields its content only the first time it is read. An event that was
     * already consumed, for example when collection restarts, maps to NoDestination instead of
     * navigating twice.
     */
    private fun observeNavigationState() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationState.collect { wrappedEvent ->
                    val destination = wrappedEvent.getContentIfNotHandled() ?: NoDestination
                    handleDestination(
                        destination,
                        this@CustomerDetailsActivity,
                        viewModel,
                        mapValidationDestinationForResult,
                        paymentSelectionDestinationForResult,
                        loginDestinationForResult,
                        addressBookDestinationForResult,
                        onlinePaymentFlowDestinationForResult,
                        ageVerificationDestinationForResult,
                        navigator,
                        renvaLioPreferences,
                        paymentsClient
                    )
                }
            }
        }
    }

    /**
     * Only the Google Pay request code is handled; other request codes send no event.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            // Request code of the Google Pay flow resolved through AutoResolveHelper
            GOOGLE_PAY_REQUEST_CODE -> {
                when (resultCode) {
                    // On success, PaymentData is read from the result intent and forwarded to the
                    // view model.
                    RESULT_OK -> viewModel.sendUiEvent(
                        GooglePayDataReceived(PaymentData.getFromIntent(data)!!)
                    )

                    RESULT_CANCELED -> viewModel.sendUiEvent(GooglePayCancelled)

                    // If the status or its message is missing, the message falls back to the
                    // internal-error status message, and then to "". With no status at all, the
                    // code becomes the string "null" because toString is called on a null Int.
                    // Result codes other than these three send nothing.
                    AutoResolveHelper.RESULT_ERROR -> {
                        val status = AutoResolveHelper.getStatusFromIntent(data)
                        val message =
                            status?.statusMessage ?: Status.RESULT_INTERNAL_ERROR.statusMessage
                        viewModel.sendUiEvent(
                            GooglePayFailed(status?.statusCode.toString(), message ?: "")
                        )
                    }
                }
            }
        }
    }

    /**
     * This is called from setupView during onCreate. Each lambda passes the result code, plus the
     * data for destinations that return it, to the shared handler.
     */
    private fun registerActivityResultCallbackHandlers() {
        loginDestinationForResult = registerDestinationForResult(this) {
            activityResultCallbackHandler.onLoginResult(it.resultCode)
        }

        addressBookDestinationForResult = registerDestinationForResult(this) {
            activityResultCallbackHandler.onAddressBookResult(it.resultCode, it.data)
        }

        mapValidationDestinationForResult = registerDestinationForResult(this) {
            activityResultCallbackHandler.onMapValidationResult(it.resultCode)
        }

        paymentSelectionDestinationForResult = registerDestinationForResult(this) {
            activityResultCallbackHandler.onPaymentSelectionResult(it.resultCode, it.data)
        }

        onlinePaymentFlowDestinationForResult = registerDestinationForResult(this) {
            activityResultCallbackHandler.onOnlinePaymentFlowResult(it.resultCode, it.data)
        }

        ageVerificationDestinationForResult = registerDestinationForResult(this) {
            activityResultCallbackHandler.onAgeVerificationResult(it.resultCode, it.data)
        }
    }

    private fun setupView() {
        viewModel.sendUiEvent(PayPalPaymentsFacadeReady(payPalPaymentsFacade))
        // The handler must exist before the launcher callbacks or onNewIntent can use it.
        activityResultCallbackHandler = ActivityResultCallbackHandler(viewModel)
        customerDetailComposeActions =
            CustomerDetailComposeActions(this, viewModel, moneyFormatter, checkoutFeatures, appLocaleManager)
        registerActivityResultCallbackHandlers()
        // Collection starts only after the launchers are assigned, because handleDestination reads
        // every lateinit launcher.
        observeNavigationState()

        // Both events are sent on every onCreate, so they are sent again after the activity is
        // recreated.
        viewModel.sendUiEvent(ViewInitialised)
        viewModel.sendUiEvent(ViewReady)

        setContent {
            AppTheme(true, themeState = rememberThemeState(this@CustomerDetailsActivity)) {
                CustomerDetailsScreen(
                    isExpanded = calculateWindowSizeClass(this@CustomerDetailsActivity) != WindowSizeClass.Compact,
                    customerDetailComposeActions = customerDetailComposeActions,
                    activeAgeVerificationStateResolver = activeAgeVerificationStateResolver,
                    fragmentManager = { supportFragmentManager },
                    finishWithResult = { result ->
                        if (result) setResult(RESULT_OK, Intent())
                        finish()
                    }
                )
            }
        }
    }

    companion object {
        const val GOOGLE_PAY_REQUEST_CODE = 2213
    }
}
