/*
 * Drives the order details screen through one LiveData of UiState. init sets Loading, then fetches
 * the order in a coroutine by its number and referral screen. It publishes either Success with the
 * mapped list items or Error. The items come from OrderDetailsUiMapper, which formats money with
 * the configured country and language. Until init runs, uiState holds no value, so the screen has
 * nothing to show before that call.
 */
package com.telvinor.android.orderdetails.revamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.dinein.GetDineInMaxDistance
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.core.payment.GetPaymentComposition
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData
import com.telvinor.android.domain.basket.usecase.GetBasket
import com.telvinor.android.domain.loyalty.usecase.GetLoyaltyBannerContent
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.personaldetails.usecase.GetPersonalDetails
import com.telvinor.android.domain.selectedlocation.usecase.GetSelectedLocation
import com.telvinor.android.domain.useraddress.GetUserAddresses
import com.telvinor.android.optimizely.usecase.CreateAccountDialogAbTest
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.ClearCurrentOrder
import com.telvinor.android.usecase.ClearReorderData
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder
import com.telvinor.android.usecase.GetCurrentOrder
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetReorderData
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.usecase.SetReorderData
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The order details screen: loads one order and shows its list (products, costs, total). */
class RevampedOrderDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getCurrentOrder: GetCurrentOrder,
    private val getOrderDetails: GetOrderDetails,
    private val clearCurrentOrder: ClearCurrentOrder,
    private val getReorderData: GetReorderData,
    private val setReorderData: SetReorderData,
    private val clearReorderData: ClearReorderData,
    private val locationProvider: UserLocationProvider,
    private val getDineInMaxDistance: GetDineInMaxDistance,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val getBasket: GetBasket,
    private val getSelectedLocation: GetSelectedLocation,
    private val getPaymentComposition: GetPaymentComposition,
    private val clearCompletedOrderData: ClearCompletedOrderData,
    private val getAgeRestrictionsForOrder: GetAgeRestrictionsForOrder,
    private val getAgeRestrictionsForBasket: GetAgeRestrictionsForBasket,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val getUserAddresses: GetUserAddresses,
    private val isLoggedIn: IsLoggedIn,
    private val getLoyaltyBannerContent: GetLoyaltyBannerContent,
    private val consentRequiredUiMapper: ConsentRequiredUiMapper,
    private val analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val orderDetailsUiMapper: OrderDetailsUiMapper,
    private val getPersonalDetails: GetPersonalDetails,
    private val createAccountDialogAbTest: CreateAccountDialogAbTest,
    private val getSelectedOrderTime: GetSelectedOrderTime,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {
    // Exposed as read-only LiveData; writes go through mutable() to the MutableLiveData behind it,
    // so observers cannot set it.
    val uiState: LiveData<UiState<List<ListItemUiModel>>> = MutableLiveData()

    /** Loads the order afresh (it may have changed since it was placed) and maps it; a failed load shows the error. */
    fun init(orderNumber: String, referralScreen: OrderDetailsReferralScreen) {
        // Set on the calling thread before the coroutine starts, so observers see Loading at once,
        // also when init runs again for another order.
        uiState.mutable().value = UiState.Loading()
        // The load runs in a coroutine, so init returns right away and the result arrives later
        // through uiState.
        launch {
            // A Result.Error keeps no details, so the screen gets a bare UiState.Error whatever
            // the cause. The when is an expression without else, so it must cover every Result
            // case to compile.
            uiState(
                when (val result = getOrderDetails.execute(GetOrderDetails.Parameters(orderNumber, referralScreen, true))) {
                    is Result.Success -> UiState.Success(
                        orderDetailsUiMapper.map(result.value, configRepository.getCountry(), configRepository.getLanguage())
                    )
                    is Result.Error -> UiState.Error()
                }
            )
        }
    }
}
