/*
 * Checks that a chosen cash composition for the selected restaurant still covers the order total,
 * and switches the cash option to the exact amount when it falls short. execute first requires a
 * selected restaurant and the cash payment method, then getOrderTotal gathers country, basket,
 * location, language, delivery details, order mode, menu and server time so BasketCalculator can
 * compute the subtotal including fees. It returns an error result only when no restaurant is
 * selected or the total can't be computed for a composition; every other path completes.
 */
package com.telvinor.android.domain.paymentmethod.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.completed
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.base.NoParamsCompletableUseCase
import com.telvinor.android.domain.basket.BasketCalculator
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.cash.repository.CashCompositionRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.repository.deliveryarea.DeliveryDetailsParameters
import java.math.BigDecimal
import javax.inject.Inject

class ValidateCashComposition @Inject constructor(
    private val cashCompositionRepository: CashCompositionRepository,
    private val countryRepository: CountryRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val languageRepository: LanguageRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val restaurantRepository: RestaurantRepository,
    private val basketRepository: BasketRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository,
    private val menuRepository: MenuRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val basketCalculator: BasketCalculator
) : NoParamsCompletableUseCase {

    override suspend fun execute(): TResult<Unit, CommonError> {
        val restaurantId = restaurantRepository.getSelectedRestaurantId()
            ?: return error(CommonError.NoRestaurantSelected)

        val selectedPaymentMethod = paymentMethodRepository.getSelectedPaymentMethodId()

        // Only the cash payment method ("0") has a cash composition to validate
        if (selectedPaymentMethod != "0") return completed()

        // Any option other than Composition has no amount to check and completes without change.
        return when (val option = cashCompositionRepository.getSelectedCashOption(restaurantId)) {
            is CashPaymentOption.Composition -> {
                // The total is computed only for a composition; a null total, from a missing
                // country, location or menu, ends in an error instead of leaving a possibly short
                // composition in place.
                val orderTotal = getOrderTotal(restaurantId)
                    ?: return error(CommonError.Other(IllegalStateException("unable to calculate order total")))
                // BigDecimal comparison goes through compareTo, so scale is ignored: a composition
                // of 20.00 against a total of 25.50 is replaced by ExactAmount, while 25.5 against
                // 25.50 counts as enough and is kept.
                if (option.compositionTotal < orderTotal) {
                    cashCompositionRepository.setSelectedCashOption(
                        restaurantId,
                        CashPaymentOption.ExactAmount
                    )
                }
                completed()
            }
            else -> completed()
        }
    }

    private suspend fun getOrderTotal(restaurantId: String): BigDecimal? {
        // Returns null as soon as a required input is missing; the country here comes from a
        // nullable property, unlike the getCountry() call in LoadPaymentMethods.
        val country = countryRepository.country ?: return null

        val basket = basketRepository.getBasket(restaurantId)

        val location = selectedLocationRepository.getSelectedLocation() ?: return null
        val language = languageRepository.getCurrentLanguage()

        val params = DeliveryDetailsParameters(
            countryIso = country.isoCode,
            language = language,
            restaurantId = restaurantId,
            selectedLocation = location
        )

        // A failed delivery-details lookup does not stop the calculation: it becomes null and the
        // calculator receives null, whereas a failed menu lookup returns null from this method.
        val deliveryDetails =
            restaurantRepository.getDeliveryDetails(params).getSuccessValueOrNull()

        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()

        val menuParameters = MenuParameters(restaurantId, language)
        val menu = menuRepository.get(menuParameters, true).getSuccessValueOrNull() ?: return null

        // Server time is looked up for the country and handed to the calculator together with the
        // basket, menu and order mode.
        val now = serverTimeRepository.getServerTime(country)

        // Only subtotalIncludingFees from the calculated basket details serves as the order total
        // compared against the composition.
        return basketCalculator.calculateBasketDetails(
            basket = basket,
            orderMode = orderMode,
            menu = menu.menu,
            restaurant = menu.restaurant,
            deliveryDetails = deliveryDetails,
            serverTime = now
        ).subtotalIncludingFees
    }
}
