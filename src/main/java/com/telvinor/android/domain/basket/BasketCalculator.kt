/*
 * Combines a basket, the menu and the delivery details into one BasketDetails. It sums product
 * prices into a subtotal and adds a delivery fee only for delivery orders. The chosen payment
 * method, cash option, allowance and voucher pass into a PaymentComposition unchanged. The
 * calculator holds no state, so one instance can price any number of baskets.
 */
package com.telvinor.android.domain.basket

import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.BasketDetails
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.model.SubPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.PaymentComposition
import com.telvinor.android.domain.paymentmethod.model.SelectedPaymentMethod
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject

/**
 * Prices a basket against the menu: each product is its size's price plus its additions; delivery
 * orders add the delivery fee. Products no longer on the menu count for nothing.
 */
class BasketCalculator @Inject constructor() {

    @Suppress("UNUSED_PARAMETER")
    fun calculateBasketDetails(
        basket: Basket,
        orderMode: String,
        menu: Menu,
        restaurant: Restaurant?,
        deliveryDetails: DeliveryDetails?,
        serverTime: Date,
        availablePaymentMethods: Set<PaymentMethod> = emptySet(),
        selectedPaymentMethod: PaymentMethod? = null,
        selectedCashPaymentOption: CashPaymentOption? = null,
        selectedSubPaymentMethod: SubPaymentMethod? = null,
        selectedAllowance: Allowance? = null,
        selectedVoucher: String? = null,
    ): BasketDetails {
        // A product whose size is not on the menu counts zero, including its additions. An
        // addition not on the menu counts zero on its own. For example, a size at 8.50 with
        // additions at 1.00 and 0.50 plus a size at 3.00 gives 13.00.
        val subtotal = basket.products.sumOf { product ->
            val size = menu.getProductSize(product.id) ?: return@sumOf BigDecimal.ZERO
            size.price + product.selectedChoices.sumOf { menu.getAddition(it.choiceId)?.price ?: BigDecimal.ZERO }
        }
        // The fee counts only when `orderMode` equals "delivery" exactly. A missing or unparsable
        // fee counts as zero. Continuing the example, a fee of "2.50" makes the total 15.50; in
        // any other mode the total stays 13.00.
        val deliveryFee = deliveryDetails?.deliveryFee?.toBigDecimalOrNull()
            ?.takeIf { orderMode == DELIVERY } ?: BigDecimal.ZERO
        return BasketDetails(
            subtotal = subtotal,
            deliveryFee = deliveryFee,
            subtotalIncludingFees = subtotal + deliveryFee,
            paymentComposition = PaymentComposition(
                selectedPaymentMethod = selectedPaymentMethod?.let {
                    // With no selected method, the sub-method and cash option are dropped too.
                    SelectedPaymentMethod(it, selectedSubPaymentMethod, selectedCashPaymentOption)
                },
                selectedAllowance = selectedAllowance,
                selectedVoucher = selectedVoucher,
            ),
        )
    }

    companion object {
        const val DELIVERY = "delivery"
    }
}
