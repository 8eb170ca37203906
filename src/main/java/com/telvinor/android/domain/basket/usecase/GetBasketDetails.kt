/*
 * Builds the basket summary for the selected restaurant by reading the current language, country,
 * basket, menu, payment choices, allowance, voucher, location and delivery details from their
 * repositories, then passing everything to BasketCalculator. The steps run in a fixed order
 * because later lookups need values from earlier ones, such as the country, the restaurant id and
 * the selected payment method. Execution stops with an error when there is no restaurant id, no
 * menu or no selected location. Other missing inputs reach the calculator as null or an empty set.
 * Choosing an allowance adds a login check and a match against the user's fetched allowance.
 */
package com.telvinor.android.domain.basket.usecase

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.allowance.repository.AllowanceRepository
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.basket.BasketCalculator
import com.telvinor.android.domain.basket.model.BasketDetails
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.cash.repository.CashCompositionRepository
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.payment.model.isAmountSelectionEnabled
import com.telvinor.android.domain.payment.model.subPaymentMethods
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.domain.userinfo.UserInfoParameters
import com.telvinor.android.domain.userinfo.UserInfoRepository
import com.telvinor.android.domain.voucher.repository.VoucherRepository
import com.telvinor.android.repository.deliveryarea.DeliveryDetailsParameters
import javax.inject.Inject

/**
 * A use case with no parameters that keeps no mutable state of its own. Every call to execute
 * reads fresh values from the injected repositories.
 */
class GetBasketDetails @Inject constructor(
    private val countryRepository: CountryRepository,
    private val basketRepository: BasketRepository,
    private val restaurantRepository: RestaurantRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val languageRepository: LanguageRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository,
    private val menuRepository: MenuRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val cashCompositionRepository: CashCompositionRepository,
    private val allowanceRepository: AllowanceRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val voucherRepository: VoucherRepository,
    private val basketCalculator: BasketCalculator
) : NoParamsResultUseCase<BasketDetails, CommonError> {

    companion object {
        /**
         * Compared against the selected method's slug to decide how the sub payment method is
         * found.
         */
        private const val IDEAL_PAYMENT_METHOD = "ideal"
    }

    override suspend fun execute(): TResult<BasketDetails, CommonError> {
        val language = languageRepository.getCurrentLanguage()
        val country = countryRepository.getCountry()
        // The server time lookup takes the country, so the country has to be read first.
        val serverTime = serverTimeRepository.getServerTime(country)
        // Every lookup below is keyed by this id, so the use case returns NoRestaurantSelected
        // before the basket is read.
        val restaurantId = restaurantRepository.getSelectedRestaurantId()
            ?: return error(CommonError.NoRestaurantSelected)
        val basket = basketRepository.getBasket(restaurantId)
        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()
        // A failed menu load ends the use case with an error. The restaurant is read from the same
        // successful result but can still be null.
        val menuResult = menuRepository.get(MenuParameters(restaurantId, language), isCachingEnabled = true)
        val menu = menuResult.getSuccessValueOrNull()?.menu
            ?: return error(CommonError.Other(IllegalStateException("Error loading menu")))
        val restaurant = menuResult.getSuccessValueOrNull()?.restaurant
        val allowance = getSelectedAllowance(country, restaurantId)
        val voucher = voucherRepository.getVoucher(restaurantId)
        // Matched below by comparing its toString() form with each available method's id.
        val selectedPaymentMethodId = paymentMethodRepository.getSelectedPaymentMethodId()
        val availablePaymentMethods = paymentMethodRepository.getPaymentMethods(
            PaymentMethodsParameters(
                countryIso = country.isoCode,
                languageCode = language.iso,
                isRecurringPaymentsEnabled = country.recurringPaymentsEnabled
            ))
            ?: emptySet()
        // With an empty set, or with no id that matches, no method is selected, and the sub
        // payment method and cash option are also null.
        val selectedPaymentMethod = availablePaymentMethods.firstOrNull { it.id == selectedPaymentMethodId.toString() }
        // The let block runs only when a method is selected and subPaymentMethods() returns a
        // non-null list.
        val selectedSubPaymentMethod = selectedPaymentMethod?.subPaymentMethods()?.let { subPayments ->
            when (selectedPaymentMethod.slug) {
                // iDEAL: match the selected sub payment by id, falling back to the PSU id
                IDEAL_PAYMENT_METHOD -> {
                    val selectedSubPaymentId = paymentMethodRepository.getSelectedSubPaymentId()
                    val lastUsedSubPaymentId = paymentMethodRepository.getPsuId()
                    // If the selected id matches no entry, the PSU id is tried next. If neither
                    // matches, the result is null.
                    subPayments.firstOrNull { it.id == selectedSubPaymentId } ?: subPayments.firstOrNull { it.id == lastUsedSubPaymentId }
                }
                else -> {
                    // Other methods keep their choice as a name stored under the payment method's
                    // id, so matching here goes by name.
                    val selectedSubPaymentName = paymentMethodRepository.getSelectedSubPayment(selectedPaymentMethod.id)
                    subPayments.firstOrNull { it.name == selectedSubPaymentName }
                }
            }
        }
        // Any stored cash option is ignored unless the selected method allows an amount to be
        // chosen.
        val cashPaymentOption = if (selectedPaymentMethod?.isAmountSelectionEnabled() == true)
            cashCompositionRepository.getSelectedCashOption(restaurantId)
        else
            null
        // This check runs after all the payment lookups, so those repository calls have already
        // happened by the time a missing location returns an error.
        val selectedLocation = selectedLocationRepository.getSelectedLocation()
            ?: return error(CommonError.Other(IllegalStateException("No location")))
        val deliveryDetailsResult = restaurantRepository.getDeliveryDetails(
            DeliveryDetailsParameters(
                countryIso = country.isoCode,
                language = language,
                restaurantId = restaurantId,
                selectedLocation = selectedLocation
            )
        )

        // A failed delivery details load does not fail the use case. The calculator receives null
        // instead.
        val deliveryDetails = deliveryDetailsResult.getSuccessValueOrNull()
        val basketDetails = basketCalculator.calculateBasketDetails(
            basket = basket,
            orderMode = orderMode,
            menu = menu,
            restaurant = restaurant,
            availablePaymentMethods = availablePaymentMethods,
            deliveryDetails = deliveryDetails,
            selectedPaymentMethod = selectedPaymentMethod,
            selectedCashPaymentOption = cashPaymentOption,
            selectedSubPaymentMethod = selectedSubPaymentMethod,
            selectedAllowance = allowance,
            selectedVoucher = voucher,
            serverTime = serverTime
        )

        return success(basketDetails)
    }

    /**
     * Returns an allowance only when four things hold: a selection is stored for the restaurant,
     * the user is logged in, the fetched allowance has the stored allowanceId, and the stored
     * selection is marked selected. Otherwise it returns null.
     */
    private suspend fun getSelectedAllowance(country: Country, restaurantId: String): Allowance? {
        val userSelectedAllowance = allowanceRepository.getSelectedAllowance(restaurantId)
            ?: return null

        val user = userRepository.getUser()
            .takeIf { it.isLoggedIn }
            ?: return null

        // The user's allowance is fetched with the ALWAYS cache policy, using the logged-in user's
        // name or email, token and the country.
        val userAllowance = userInfoRepository.getAllowance(
            UserInfoParameters(user.usernameOrEmail, user.token.toString(), country),
            CachePolicy(CachePolicy.Type.ALWAYS)
        ).getSuccessValueOrNull()

        // For example, if the stored allowanceId is "A" and the fetched allowance id is "A" but
        // isSelected is false, the result is null. The same happens if the fetch fails and the
        // result is null.
        return userAllowance.takeIf {
            it != null &&
            it.id == userSelectedAllowance.allowanceId &&
            userSelectedAllowance.isSelected
        }
    }
}
