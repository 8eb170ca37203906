/*
 * Turns a just-placed order's PlaceOrderResult into an Order and saves it in
 * CurrentOrdersRepository. It gathers the selected location, country, restaurant id and the
 * basket's selected payment method. The call fails early with a TResult error when the location,
 * restaurant or payment method is missing. The delivery address is optional, and the order date is
 * the time of this call. Thrown exceptions are caught and mapped to CommonError.
 */
package com.telvinor.android.core.placeorder.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.basket.usecase.GetBasketDetails
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.recurringpayment.repository.RecurringPaymentRepository
import com.telvinor.android.repository.currentorder.CurrentOrdersRepository
import com.telvinor.android.repository.placeorder.PlaceOrderResult
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.throwable.NoPaymentMethodSelectedException
import java.util.Date
import javax.inject.Inject

class SetCurrentOrder @Inject constructor(
    private val getBasketDetails: GetBasketDetails,
    private val recurringPaymentRepository: RecurringPaymentRepository,
    private val orderRepository: CurrentOrdersRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val countryRepository: CountryRepository,
    private val restaurantRepository: RestaurantRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper
) : CompletableUseCase<SetCurrentOrder.Parameters> {

    override suspend fun execute(parameters: Parameters): TResult<Unit, CommonError> {
        return try {
            // Each elvis return here leaves execute directly with a ready CommonError, bypassing
            // the catch and mapThrowableToCommonError below.
            val selectedLocation = selectedLocationRepository.getSelectedLocation()
                ?: return error(CommonError.Other(NoLocationSelectedException()))

            // Country has no null fallback. Its isoCode is needed for the address lookup below.
            val selectedCountry = countryRepository.getCountry()

            val restaurantId = restaurantRepository.getSelectedRestaurantId()
                ?: return error(CommonError.NoRestaurantSelected)

            val basketResult = getBasketDetails.execute()
            // A basket error is passed through as is.
            val basketDetails = when (basketResult) {
                is TResult.Error -> return error(basketResult.error)
                is TResult.Success -> basketResult.value
            }
            // Either selectedPaymentMethod or its paymentMethod may be null, and either being
            // absent gives NoPaymentMethodSelectedException.
            val paymentMethodId = basketDetails.paymentComposition.selectedPaymentMethod?.paymentMethod?.id
                ?: return error(CommonError.Other(NoPaymentMethodSelectedException()))

            val placeOrderResult = parameters.order

            // True only when the saved recurring id equals this order's payment method id. For
            // example, saved A with selected A gives true, while no saved id gives false, because
            // paymentMethodId is never null here.
            val isRecurringPayment = recurringPaymentRepository.getSavedRecurringPaymentId() == paymentMethodId

            // The address is looked up by delivery area and country code. When none is stored,
            // deliveryAddress stays null and the order is still saved.
            val deliveryAddress = deliveryAddressRepository
                .getAddress(selectedLocation.deliveryAreaId, selectedCountry.isoCode)
                ?.let {
                    deliveryAddressMapper.toDomainModel(it)
                }

            // Identifiers and tracker URLs are copied unchanged from PlaceOrderResult. The
            // restaurant, payment and address fields come from the lookups above.
            val order = Order(
                orderIdentifier = placeOrderResult.orderIdentifier,
                orderNumber = placeOrderResult.orderNumber,
                orderInformation = placeOrderResult.orderInformation,
                restaurantId = restaurantId,
                paymentMethodId = paymentMethodId,
                hasRecurringPayment = isRecurringPayment,
                deliveryAddress = deliveryAddress,
                foodTrackerUrl = placeOrderResult.foodTrackerUrl,
                foodTrackerShareUrl = placeOrderResult.foodTrackerShareUrl,
                orderDate = Date(),
                clientId = placeOrderResult.clientId,
                adjustClientId = placeOrderResult.adjustClientId
            )
            // This runs only if every lookup above succeeded. An exception from saveOrder becomes
            // a mapped error instead of success.
            orderRepository.saveOrder(order)
            success(Unit)
        } catch (throwable: Throwable) {
            error(throwable)
        }.mapThrowableToCommonError()
    }

    /**
     * Holds the result returned when the order was placed, which is the source of the saved
     * order's identifiers.
     */
    data class Parameters(val order: PlaceOrderResult)
}
