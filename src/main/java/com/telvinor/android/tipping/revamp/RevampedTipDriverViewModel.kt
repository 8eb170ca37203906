/*
 * Drives a "tip the courier" card: it loads the order, tip options, payment methods and tip
 * distribution policy, then keeps one tipping UI model in uiState that the view renders. Callbacks
 * inside that model route user actions back to the selection handlers and to confirmTip.
 * confirmTip either finishes directly, hands off to Google Pay, or opens a browser and stores an
 * invoice key. The key is then polled by getTippingPaymentStatus within a 60-second budget that
 * carries over across restarts. onPostTipStatusChanged is the single sink for every outcome: it
 * tracks the outcome, ends polling on any non-pending state and decides between a retryable error
 * and ERROR_NO_RETRY. setArguments must run before init or any handler, because the order number,
 * referral screen and return URL are lateinit.
 */
package com.telvinor.android.tipping.revamp

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.commonkotlin.result.successValueOrNull
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.core.orderdetail.usecase.GetTippingOrderTotal
import com.telvinor.android.core.partnertype.GetPartnerType
import com.telvinor.android.core.payment.GetSelectedSubPaymentMethod
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodUiMapper
import com.telvinor.android.core.tipping.model.TippingOption
import com.telvinor.android.core.tipping.model.TippingPaymentMethodUiModel
import com.telvinor.android.core.tipping.model.TippingSubPaymentMethodUiModel
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy
import com.telvinor.android.core.tipping.usecase.GetTippingOptions
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.tipping.payment.TipPayment
import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatus
import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatusEnum
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.orderdetails.uimodel.TippingState
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.getCurrencyCode
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.common.sharedprefs.Prefs
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter
import com.telvinor.android.usecase.GetPaymentMethods
import com.telvinor.android.usecase.PlaceTipPayment
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds the tipping flow's mutable state between user actions, browser returns and status polling.
 * All UI changes go out as new models through uiState or one-shot events.
 */
class RevampedTipDriverViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getTippingOptions: GetTippingOptions,
    private val getTippingPaymentMethods: GetTippingPaymentMethods,
    private val getTippingPaymentStatus: GetTippingPaymentStatus,
    private val getSelectedSubPaymentMethod: GetSelectedSubPaymentMethod,
    private val getTipDistributionPolicy: GetTipDistributionPolicy,
    private val getOrderDetails: GetOrderDetails,
    private val getPaymentMethods: GetPaymentMethods,
    private val getTippingOrderTotal: GetTippingOrderTotal,
    private val placeTipPayment: PlaceTipPayment,
    private val tippingUiModelMapper: TippingUiModelMapper,
    private val tippingPaymentMethodUiMapper: TippingPaymentMethodUiMapper,
    private val analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    private val analyticsTippingStatusConverter: AnalyticsTippingStatusConverter,
    private val getPartnerType: GetPartnerType,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {
    /**
     * Every change replaces this with a freshly mapped model; the handlers only act while it holds
     * a Card.
     */
    val uiState: LiveData<ListItemUiModel.TippingUiModel> = MutableLiveData()
    /**
     * One-shot events that ask the view to open selectors, fragments, Google Pay or a browser;
     * each emission carries no state beyond its payload.
     */
    val showPaymentMethodSelector: LiveData<Unit> = SingleLiveEvent()
    val showSubPaymentMethodSelector: LiveData<Unit> = SingleLiveEvent()
    val showTippingInfoFragment: LiveData<Unit> = SingleLiveEvent()
    val showTipPaymentSelectionFragment: LiveData<Unit> = SingleLiveEvent()
    val startGooglePayment: LiveData<GooglePayData> = SingleLiveEvent()
    val startGooglePayApp: LiveData<Unit> = SingleLiveEvent()
    val startBrowser: LiveData<String> = SingleLiveEvent()

    /**
     * These three are set only by setArguments; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderNumber: String
    private lateinit var referralScreen: OrderDetailsReferralScreen
    private lateinit var tippingReturnUrl: String
    /**
     * The list is replaced wholesale by fetchTippingData. Selection indices in the Card's payment
     * and tip lists are read as positions in these two lists, so both must stay in the same order
     * as the Card.
     */
    private var paymentMethodsList = listOf<TippingPaymentMethodUiModel>()
    private var optionsList = listOf<TippingOption>()
    /**
     * The running status poll, if any; a new poll starts only when this is null or no longer
     * active.
     */
    private var paymentStatusJob: Job? = null

    // Flag for whether user has selected to retry after a failed payment
    var hasRetried = false

    // The (encoded) query from the intent with the result from a browser payment
    internal var paymentQuery: String? = null

    // The flag set after browser payment, last polled payment status intent
    private var browserTipState: TippingState? = null

    // Payment status state required for tracking
    private var postedPaymentMethodId: String? = null

    /**
     * Null until confirmTip reaches a selected tip; the tracking calls skip their events while it
     * is null.
     */
    private var postedPercentage: Int? = null

    /**
     * Set by confirmTip, or taken from the order when it was already tipped; shown as the amount
     * of every status card.
     */
    internal var postedTipAmount: BigDecimal = BigDecimal.ZERO

    // Optional key from tip payment response
    internal var invoiceKey: String? = null

    // Total time spent elapsed polling the payment status endpoint for a tipping request.
    // This value keeps track of the elapsed time of earlier polling requests that were ended prematurely
    internal var paymentStatusJobElapsedTime: Long = 0L

    // Flag indicating whether Google Pay is enabled and the supported device
    var googlePaySupportedDevice = false

    /**
     * When set, the Google Pay payment method opens startGooglePayment; otherwise it opens
     * startGooglePayApp.
     */
    var googlePayEnabled = false

    // Storing the request data and the result in case Google Pay Application fails
    var googlePayRequestData: JSONObject? = null

    /**
     * Must be called before init, because fetchTippingData and the trackers read these lateinit
     * fields.
     */
    fun setArguments(orderNumber: String, referralScreen: OrderDetailsReferralScreen, tippingReturnUrl: String) {
        this.orderNumber = orderNumber
        this.referralScreen = referralScreen
        this.tippingReturnUrl = tippingReturnUrl
    }

    /**
     * Starts the asynchronous load; until it posts, uiState stays empty and the handlers do
     * nothing.
     */
    fun init() {
        fetchTippingData()
    }

    /**
     * Each failed required load logs and returns early, leaving uiState unchanged. No error card
     * is posted on these paths.
     */
    private fun fetchTippingData() {
        launch {
            val orderDetails = getOrderDetails.execute(GetOrderDetails.Parameters(orderNumber, referralScreen, false)).successValue()
            // A null order covers both a failed request and a missing value; neither gets past
            // this point.
            if (orderDetails == null) {
                TakeawayLog.log(Throwable("TipView could not initialize"))
                return@launch
            }

            // If order is already tipped, display state SUCCESS
            if (orderDetails.tippingStatus.amount > BigDecimal.ZERO) {
                postedTipAmount = orderDetails.tippingStatus.amount
                onPostTipStatusChanged(TippingState.SUCCESS)
                return@launch
            }

            // Cost list example: products at 10.00 and 5.50 plus delivery 2.50 give [10.00, 5.50,
            // 2.50]; the discount is passed separately to the total use case.
            val allCosts = orderDetails.products.map { it.totalPrice } + orderDetails.deliveryCost
            val tippingOrderTotal = getTippingOrderTotal(allCosts, orderDetails.discount)
            // The options are computed from the tipping total; without them the card cannot be
            // built, so loading stops.
            optionsList = getTippingOptions.execute(GetTippingOptions.Params(tippingOrderTotal)).successValueOrNull ?: run {
                TakeawayLog.log(Throwable("TipView could not initialize"))
                return@launch
            }

            val paymentMethods = getTippingPaymentMethods.execute().successValue()
            val supportedPaymentMethodIds = getPaymentMethods.execute().successValueOrNull ?: setOf()
            // Both the tipping payment methods and a non-empty supported set are required; an
            // empty supported set is handled the same way as a failure.
            if (paymentMethods == null || supportedPaymentMethodIds.isEmpty()) {
                TakeawayLog.log(Throwable("TipView could not initialize"))
                return@launch
            }
            // Mapping combines the supported IDs with the tipping methods, then the Google Pay
            // entry is removed on unsupported devices before a default is chosen.
            paymentMethodsList = filterGooglePay(tippingPaymentMethodUiMapper.map(supportedPaymentMethodIds, paymentMethods))
            val selectedPaymentMethod = getDefaultPaymentMethod()
            val selectedSubPaymentMethod = findSelectedSubPaymentMethod(selectedPaymentMethod.paymentMethodId, selectedPaymentMethod.subPaymentMethods)

            // The policy is looked up by restaurant only when the order has no ID but a restaurant
            // ID exists. Every other case, including both being empty, uses the order ID.
            val tippingDistributionPolicyParameters =
                if (orderDetails.orderId.isEmpty() && orderDetails.restaurantId.isNotEmpty()) GetTipDistributionPolicy.Parameters.RestaurantBased(orderDetails.restaurantId)
                else GetTipDistributionPolicy.Parameters.OrderBased(orderDetails.orderId)

            // The policy may be null on failure and is passed on as is; it does not stop the load.
            val tippingDistributionPolicy =
                getTipDistributionPolicy.execute(tippingDistributionPolicyParameters).successValue()

            // The first card is IDLE with a zero tip, so no option is chosen until the user picks
            // one.
            uiState.mutable()
                .postValue(
                    getTippingUiModel(
                        TippingState.IDLE,
                        orderDetails,
                        tipAmount = BigDecimal.ZERO,
                        selectedPaymentMethod = selectedPaymentMethod,
                        selectedSubPaymentMethod = selectedSubPaymentMethod,
                        tippingDistributionPolicy = tippingDistributionPolicy
                    )
                )
        }
    }

    /**
     * Uses the last stored payment method ID. If the ID is absent (index -1) or at index 0,
     * first() is used, which at index 0 is the same entry.
     */
    private fun getDefaultPaymentMethod(): TippingPaymentMethodUiModel {
        val lastPaymentMethodId = Prefs.Payment.lastPaymentMethod.get()
        val index = paymentMethodsList.map { it.paymentMethodId }.indexOf(lastPaymentMethodId)
        return if (index > 0) paymentMethodsList[index] else paymentMethodsList.first()
    }

    /**
     * Matches the saved sub payment name case-insensitively against each sub method's text. It
     * falls back to the first sub method when the lookup fails or nothing matches, and returns
     * null for an empty list.
     */
    private suspend fun findSelectedSubPaymentMethod(paymentMethodId: String, allSubPaymentMethods: List<TippingSubPaymentMethodUiModel>): TippingSubPaymentMethodUiModel? {
        val selectedSubPaymentName = getSelectedSubPaymentMethod.execute(
            GetSelectedSubPaymentMethod.Parameters(paymentMethodId)
        ).successValueOrNull ?: ""

        val selectedPaymentMethodSubPayments = allSubPaymentMethods.filter {
            it.text.equals(selectedSubPaymentName, true)
        }

        return if (selectedPaymentMethodSubPayments.isNotEmpty()) selectedPaymentMethodSubPayments[0] else allSubPaymentMethods.firstOrNull()
    }

    /**
     * Builds every card from the current optionsList and paymentMethodsList and the inherited
     * country and language. Status cards call it with only a state and amount, so their order
     * details, selections and policy are null.
     */
    private fun getTippingUiModel(
        tippingState: TippingState,
        orderDetails: OrderDetails? = null,
        tipAmount: BigDecimal = BigDecimal.ZERO,
        selectedPaymentMethod: TippingPaymentMethodUiModel? = null,
        selectedSubPaymentMethod: TippingSubPaymentMethodUiModel? = null,
        tippingDistributionPolicy: TipDistributionPolicy? = null
    ): ListItemUiModel.TippingUiModel {
        // The lambdas wire the card's clickable items back to this view model, so any card built
        // here routes taps into the handlers below.
        return tippingUiModelMapper.mapTippingUiModel(
            country = country,
            language = language,
            referralScreen = referralScreen,
            orderDetails = orderDetails,
            tipAmount = tipAmount,
            tippingState = tippingState,
            tipOptions = optionsList,
            selectedPaymentMethod = selectedPaymentMethod,
            paymentMethodOptions = paymentMethodsList,
            selectedSubPaymentMethod = selectedSubPaymentMethod,
            tipDistributionPolicy = tippingDistributionPolicy,
            onTippingOptionSelected = { onTippingOptionSelected(it) },
            onPaymentItemSelected = { showPaymentsDialog() },
            onSubPaymentItemSelected = { showSubPaymentsSelector() },
            onCtaButtonClicked = { confirmTip() },
            onTippingInfoClicked = { showTippingInfoFragment() },
            onTryAgainButtonClicked = { restartTipping() },
            onAddPaymentItemClicked = { showPaymentBottomSheet() }
        )
    }

    private fun showPaymentsDialog() {
        showPaymentMethodSelector.mutable().postValue(Unit)
    }

    private fun showSubPaymentsSelector() {
        showSubPaymentMethodSelector.mutable().postValue(Unit)
    }

    private fun showPaymentBottomSheet() {
        showTipPaymentSelectionFragment.mutable().postValue(Unit)
    }

    /**
     * Tracks the tap before emitting, so the event fires even if the fragment fails to open.
     */
    private fun showTippingInfoFragment() {
        trackHasTipInfoClicked()
        showTippingInfoFragment.mutable().postValue(Unit)
    }

    /**
     * Runs in a coroutine because the saved sub payment lookup suspends. It only rebuilds the
     * payment and sub payment lists and keeps the rest of the Card.
     */
    fun onPaymentMethodSelected(selectedIndex: Int) {
        launch {
            uiState.value?.let { state ->
                if (state is ListItemUiModel.TippingUiModel.Card) {
                    // Re-maps every method so exactly the tapped index is flagged selected; the
                    // view reads this flag back in confirmTip and onPaymentBankSelected.
                    val updatedPaymentMethodList = paymentMethodsList.mapIndexed { index, uiModel ->
                        tippingUiModelMapper.mapTipPaymentMethodUiModel(uiModel, selectedIndex == index)
                    }
                    // Sub payments shown for the new method start at its saved or first sub
                    // method, not at the previous method's choice.
                    val updatedSubPaymentsList = tippingUiModelMapper.mapTipSubPaymentsUiModel(
                        paymentMethodsList[selectedIndex],
                        findSelectedSubPaymentMethod(
                            paymentMethodsList[selectedIndex].paymentMethodId,
                            paymentMethodsList[selectedIndex].subPaymentMethods
                        )
                    )
                    uiState.mutable().postValue(
                        state.copy(
                            paymentMethodsList = updatedPaymentMethodList,
                            subPaymentsList = updatedSubPaymentsList
                        )
                    )
                }
            }
        }
    }

    /**
     * The current method is found through the Card's selected flag; its position in the Card list
     * is used as an index into paymentMethodsList.
     */
    fun onPaymentBankSelected(selectedIndex: Int) {
        uiState.value?.let { state ->
            if (state is ListItemUiModel.TippingUiModel.Card) {
                val paymentMethod = paymentMethodsList[state.paymentMethodsList.indexOfFirst { it.isSelected }]
                uiState.mutable().postValue(
                    state.copy(
                        subPaymentsList = tippingUiModelMapper.mapTipSubPaymentsUiModel(
                            paymentMethod,
                            paymentMethod.subPaymentMethods[selectedIndex]
                        )
                    )
                )
            }
        }
    }

    /**
     * Rebuilds all tip options with one selected and makes a call-to-action button showing that
     * option's amount.
     */
    private fun onTippingOptionSelected(selectedIndex: Int) {
        launch {
            uiState.value?.let { state ->
                if (state is ListItemUiModel.TippingUiModel.Card) {
                    // Set only inside the selected option's mapping, so the button stays null when
                    // selectedIndex matches no option.
                    var button: ListItemUiModel.TippingUiModel.Card.ButtonUiModel? = null
                    val updatedTipOptions = optionsList.mapIndexed { index, option ->
                        tippingUiModelMapper.mapTipOptionUiModel(
                            country = country,
                            language = language,
                            percentage = option.percentage,
                            amount = option.amount,
                            isSelected = selectedIndex == index
                        ).also {
                            if (selectedIndex == index) {
                                button = tippingUiModelMapper.mapCtaButtonUiModel(
                                    country = country,
                                    language = language,
                                    amount = option.amount,
                                    onCtaButtonClicked = { confirmTip() }
                                )
                            }
                        }
                    }
                    // With no matching option, nothing is posted and the previous Card remains.
                    button?.let {
                        uiState.mutable().postValue(
                            state.copy(
                                tipOptionsList = updatedTipOptions,
                                button = it
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * hasRetried is set before reloading, so any error after this shows ERROR_NO_RETRY instead of
     * another retry button.
     */
    private fun restartTipping() {
        trackHasClickedTryAgain()
        hasRetried = true
        fetchTippingData()
    }

    /**
     * Anything that is not a cancel or failure code counts as success, including a missing
     * resultCode. In that case nothing is posted yet: the stored query and state are only used by
     * the next getTippingPaymentStatus call.
     */
    fun onBrowserResult(resultData: Uri?) {
        // A missing browser result is ignored
        resultData?.let { uri ->
            val resultCode = uri.getQueryParameter(PAYMENT_STATUS_INTENT_RESULT_CODE)
            when {
                BROWSER_RESULT_CODES_CANCELLED.contains(resultCode) -> {
                    onPostTipStatusChanged(TippingState.CANCELLED)
                }

                BROWSER_RESULT_CODES_FAILED.contains(resultCode) -> {
                    onPostTipStatusChanged(TippingState.FAILED)
                }

                else -> {
                    // The encoded query is passed to the status request along with the invoice
                    // key.
                    paymentQuery = uri.encodedQuery
                    // Marking SUCCESS here stops the next status check from treating the browser
                    // trip as abandoned.
                    browserTipState = TippingState.SUCCESS
                }
            }
        }
    }

    /**
     *  Post a tip request with the selected parameters and handle the result
     */
    fun confirmTip() {
        // Also runs again after Google Pay returns with googlePayRequestData set. That pass skips
        // click tracking and the Google Pay hand-off so the stored data goes into the tip request.
        launch {
            val state = uiState.value
            if (state !is ListItemUiModel.TippingUiModel.Card) return@launch

            if (googlePayRequestData == null) {
                trackHasClickedAddTip()
            }

            val paymentMethod = paymentMethodsList[state.paymentMethodsList.indexOfFirst { it.isSelected }] // should never return -1
            // With no tip option selected, it returns before any state or tracking value changes.
            val tipAmount = state.tipOptionsList.firstOrNull { it.isSelected }?.amount ?: return@launch

            // These values feed status tracking and the try-again event after the request
            // finishes.
            postedTipAmount = tipAmount
            postedPaymentMethodId = paymentMethod.paymentMethodId
            postedPercentage = state.tipOptionsList.firstOrNull { it.isSelected }?.percentage

            // Method ID "30" is the same ID that filterGooglePay removes on unsupported devices.
            // Here it hands off to Google Pay unless returned data is already present, and does
            // not post PENDING.
            if (paymentMethod.paymentMethodId == "30" && googlePayRequestData == null) {
                if (googlePayEnabled) {
                    startGooglePayment.invoke(
                        GooglePayData(
                            country.countryInternalCode,
                            country.isoCode,
                            postedTipAmount,
                            country.getCurrencyCode(),
                            country.platformName
                        )
                    )
                } else {
                    startGooglePayApp.invoke()
                }
                return@launch
            }

            // PENDING is posted before the request. It does not reset polling, so any earlier
            // invoice key survives until the result arrives.
            onPostTipStatusChanged(TippingState.PENDING)

            // The selected sub payment is found by position in the Card list and read from the
            // model list; getOrNull gives null when none is selected (-1).
            val subPaymentMethod = state.subPaymentsList?.run {
                val selectedIndex = indexOfFirst { it.isSelected }
                paymentMethod.subPaymentMethods.getOrNull(selectedIndex)
            }

            // CHECKOUT posts a restaurant-based payment from the Card's order information; every
            // other screen posts by order ID. A null source field yields null parameters and a
            // FAILED card without tracking.
            val placeTipPaymentParameters = when (referralScreen) {
                OrderDetailsReferralScreen.CHECKOUT ->
                    state.orderInformation?.let {
                        postedTipAmount?.let { postedTipAmount ->
                            PlaceTipPayment.Parameters.RestaurantBased(
                                orderInformation = it,
                                tipAmount = postedTipAmount,
                                tippingReturnUrl = tippingReturnUrl,
                                paymentMethod = paymentMethod.value,
                                bankId = subPaymentMethod?.value,
                                gpResultData = googlePayRequestData
                            )
                        }
                    }

                else -> {
                    state.orderId?.let {
                        postedTipAmount?.let { postedTipAmount ->
                            PlaceTipPayment.Parameters.OrderBased(
                                orderNumber = it,
                                tipAmount = postedTipAmount,
                                tippingReturnUrl = tippingReturnUrl,
                                paymentMethod = paymentMethod.value,
                                bankId = subPaymentMethod?.value,
                                gpResultData = googlePayRequestData
                            )
                        }
                    }
                }
            }

            placeTipPaymentParameters?.let {
                when (val result = placeTipPayment.execute(it)) {
                    is Result.Success -> {
                        // The invoice key is stored for polling; it is cleared again by any
                        // non-pending status change.
                        invoiceKey = result.value.invoiceKey
                        when (result.value) {
                            is TipPayment.DirectPayment -> {
                                // All good, show success
                                onPostTipStatusChanged(TippingState.SUCCESS, true)
                            }

                            is TipPayment.ByLink -> {
                                // Redirect to browser
                                startBrowser.invoke(result.value.url)
                                // PENDING marks an open browser trip. If the next status check
                                // runs before onBrowserResult replaces it, the attempt is shown as
                                // CANCELLED.
                                browserTipState = TippingState.PENDING
                            }
                        }
                    }

                    is Result.Error -> {
                        // The failure is both logged and tracked because trackStatusUpdate is
                        // true.
                        TakeawayLog.log("tippingplacepayment failed: ${result.cause.message}")
                        onPostTipStatusChanged(TippingState.FAILED, true)
                    }
                }
            } ?: onPostTipStatusChanged(TippingState.FAILED)
        }
    }

    /**
     *  Get the payment status with the invoice key
     */
    fun getTippingPaymentStatus() {
        // Calls made while a poll is still active do nothing, so only one job polls at a time.
        if (paymentStatusJob?.isActive != true) {
            // If previous payment attempt was cancelled update the state
            if (browserTipState == TippingState.PENDING) {
                // The abandoned-browser case resets the request, which clears invoiceKey, so the
                // let below is skipped and no poll starts.
                browserTipState = null
                resetPaymentStatusRequest()
                onPostTipStatusChanged(TippingState.CANCELLED)
            }

            // With no invoice key there is nothing to poll.
            invoiceKey?.let { invoiceKey ->
                val paymentStatusParameters = GetTippingPaymentStatus.Parameters(invoiceKey, paymentQuery)
                val startTime = System.currentTimeMillis()
                // The budget left from earlier interrupted polls: for example, a job cancelled
                // after 25 000 ms leaves 60 000 − 25 000 = 35 000 ms.
                val remainingTime = PAYMENT_STATUS_REQUEST_RETRY_DURATION - paymentStatusJobElapsedTime
                paymentStatusJob = launch {
                    // This equals the elapsed time captured when the poll was started, for example
                    // 25 000.
                    val previouslyElapsedTime = PAYMENT_STATUS_REQUEST_RETRY_DURATION - remainingTime
                    // Poll until a final status ends the request or the remaining time runs out
                    while (System.currentTimeMillis() - startTime < remainingTime) {
                        // A final status reaches onPostTipStatusChanged, which cancels this same
                        // job; the cancellation then surfaces at delay and ends the loop before
                        // TIMEOUT is posted.
                        getTippingPaymentStatus.execute(paymentStatusParameters).successValue()?.let {
                            handlePaymentStatusResult(it)
                        }
                        delay(PAYMENT_STATUS_REQUEST_RETRY_DELAY)
                        // Continuing the example, 10 000 ms into this job stores 25 000 + 10 000 =
                        // 35 000, so a later restart gets 25 000 ms.
                        paymentStatusJobElapsedTime = previouslyElapsedTime + System.currentTimeMillis() - startTime
                    }
                    // Reached only when the budget runs out without a final status; TIMEOUT is
                    // non-pending, so it also resets the request.
                    onPostTipStatusChanged(TippingState.TIMEOUT)
                }
            }
        }
    }

    /**
     * Any status other than success, failure or cancellation maps to PENDING, which keeps the poll
     * running.
     */
    internal fun handlePaymentStatusResult(result: TippingPaymentStatus) {
        when (result.status) {
            // Handle valid states
            TippingPaymentStatusEnum.SUCCESS -> {
                onPostTipStatusChanged(TippingState.SUCCESS)
            }

            TippingPaymentStatusEnum.FAILED -> {
                onPostTipStatusChanged(TippingState.FAILED)
            }

            TippingPaymentStatusEnum.CANCELLED -> {
                onPostTipStatusChanged(TippingState.CANCELLED)
            }

            else -> {
                onPostTipStatusChanged(TippingState.PENDING)
            }
        }
    }

    /**
     * Only confirmTip's direct results pass trackStatusUpdate; polled and browser outcomes are not
     * tracked here.
     */
    fun onPostTipStatusChanged(state: TippingState, trackStatusUpdate: Boolean = false) {
        if (trackStatusUpdate) {
            trackHasAddedTip(state)
        }

        // Any state other than pending ends the current payment status request
        if (state != TippingState.PENDING) {
            // Every non-pending state clears the invoice key, stops polling and resets the time
            // budget.
            resetPaymentStatusRequest()
        }

        uiState.mutable().postValue(
            if (!isErrorState(state) || !hasRetried) {
                getTippingUiModel(state, tipAmount = postedTipAmount)
            } else {
                getTippingUiModel(
                    TippingState.ERROR_NO_RETRY
                )
            }
        )
    }

    /**
     * Zeroing the elapsed time gives the next invoice a full 60-second budget.
     */
    internal fun resetPaymentStatusRequest() {
        invoiceKey = null
        cancelPaymentStatusJob()
        paymentStatusJobElapsedTime = 0L
    }

    /**
     * Unlike resetPaymentStatusRequest, this keeps invoiceKey and the elapsed time, so a later
     * getTippingPaymentStatus resumes with the remaining budget.
     */
    fun cancelPaymentStatusJob() {
        paymentStatusJob?.cancel()
    }

    /**
     * A failed total is treated as zero and still passed to the options use case.
     */
    private suspend fun getTippingOrderTotal(prices: List<BigDecimal>, discount: BigDecimal) = getTippingOrderTotal.execute(
        GetTippingOrderTotal.Params(prices, discount)
    ).successValue() ?: BigDecimal.ZERO

    /**
     * Removes method ID "30" only when googlePaySupportedDevice is false; other methods always
     * pass.
     */
    private fun filterGooglePay(paymentMethods: List<TippingPaymentMethodUiModel>) = paymentMethods.filter { !(it.paymentMethodId == "30" && !googlePaySupportedDevice) }

    /**
     * These are the states that onPostTipStatusChanged turns into ERROR_NO_RETRY after a retry;
     * PENDING, SUCCESS and IDLE are never converted.
     */
    private fun isErrorState(tippingState: TippingState) =
        tippingState == TippingState.CANCELLED ||
            tippingState == TippingState.ERROR_NO_RETRY ||
            tippingState == TippingState.FAILED ||
            tippingState == TippingState.TIMEOUT

    /**
     * Reads the live Card selection rather than the posted values, because it runs before
     * confirmTip stores them.
     */
    private fun trackHasClickedAddTip() {
        (uiState.value as? ListItemUiModel.TippingUiModel.Card)?.run {
            val screenName = when (referralScreen) {
                OrderDetailsReferralScreen.CHECKOUT -> AnalyticsScreenName.ORDER_SUCCESS
                else -> AnalyticsScreenName.ORDER_HISTORY
            }

            val tipPercentage = tipOptionsList.firstOrNull { it.isSelected }?.percentage
            val tipAmount = tipOptionsList.firstOrNull { it.isSelected }?.amount
            // The selected index from the Card list is looked up in the view model's list;
            // getOrNull turns a missing selection (-1) into null, which skips the event.
            val paymentMethodId = this@RevampedTipDriverViewModel.paymentMethodsList.getOrNull(paymentMethodsList.indexOfFirst { it.isSelected })?.paymentMethodId

            if (tipPercentage != null && tipAmount != null && paymentMethodId != null) {
                trackingManager.trackTippingButtonClick(
                    eventName = analyticsTitleManager.hasClickedAddTip,
                    screenName = screenName,
                    tipPercentage = tipPercentage,
                    tipAmount = tipAmount,
                    currencyCode = country.getCurrencyCode(),
                    paymentMethod = analyticsPaymentMethodMapper.map(paymentMethodId),
                    pageType = ANALYTICS_TIP_THE_COURIER,
                    getPartnerType.invoke(null)
                )
            }
        }
    }

    /**
     * Uses the values stored by the last confirmTip; nothing is sent if no tip was ever posted.
     */
    private fun trackHasClickedTryAgain() {
        val screenName = when (referralScreen) {
            OrderDetailsReferralScreen.CHECKOUT -> AnalyticsScreenName.ORDER_SUCCESS
            else -> AnalyticsScreenName.ORDER_HISTORY
        }

        val tipPercentage = postedPercentage
        val tippingStatusPaymentMethodId = postedPaymentMethodId
        val tippingStatusAmount = postedTipAmount

        if (tipPercentage != null && tippingStatusPaymentMethodId != null) {
            trackingManager.trackTippingButtonClick(
                eventName = analyticsTitleManager.hasClickedTryAgain,
                screenName = screenName,
                tipPercentage = tipPercentage,
                tipAmount = tippingStatusAmount,
                currencyCode = country.getCurrencyCode(),
                paymentMethod = analyticsPaymentMethodMapper.map(tippingStatusPaymentMethodId),
                pageType = ANALYTICS_TIP_THE_COURIER,
                getPartnerType.invoke(null)
            )
        }
    }

    /**
     * The local copies allow smart casts on the mutable fields; orderNumber must already be set by
     * setArguments.
     */
    private fun trackHasAddedTip(paymentStatus: TippingState) {
        val orderNumber = orderNumber
        val percentage = postedPercentage
        val postedPaymentMethodId = postedPaymentMethodId
        val tipAmount = postedTipAmount
        if (percentage != null && postedPaymentMethodId != null) {
            trackingManager.trackHasAddedTip(
                analyticsTitleManager.hasAddedTip,
                percentage,
                orderNumber,
                tipAmount,
                country.getCurrencyCode(),
                analyticsPaymentMethodMapper.map(postedPaymentMethodId),
                analyticsTippingStatusConverter.convert(paymentStatus),
                getPartnerType.invoke(null)
            )
        }
    }

    /**
     * Reads the lateinit orderNumber, so this throws if setArguments was never called.
     */
    private fun trackHasTipInfoClicked() {
        trackingManager.trackHasClickedTippingInfo(analyticsTitleManager.hasClickedTippingInfo, orderNumber, getPartnerType.invoke(null))
    }

    @Suppress("CompanionObjectInExtension")
    companion object {
        /**
         * Name of the browser result query parameter that onBrowserResult reads.
         */
        private const val PAYMENT_STATUS_INTENT_RESULT_CODE = "resultCode"
        /**
         * With a 5 000 ms delay and a 60 000 ms budget, one full poll makes at most about twelve
         * status requests.
         */
        private const val PAYMENT_STATUS_REQUEST_RETRY_DELAY = 5_000L
        private const val PAYMENT_STATUS_REQUEST_RETRY_DURATION = 60_000L
        const val ANALYTICS_TIP_THE_COURIER = "Tip the courier"

        /**
         * Matching is exact and case-sensitive, so codes in any other case fall through to the
         * success path.
         */
        val BROWSER_RESULT_CODES_CANCELLED = listOf("cancelled")
        val BROWSER_RESULT_CODES_FAILED = listOf("refused", "failure", "expired")
    }
}
