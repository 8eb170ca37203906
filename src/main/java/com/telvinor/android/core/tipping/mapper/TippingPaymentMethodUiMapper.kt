/*
 * Maps the tipping server's payment methods to UI models, keeping only those whose id the app
 * supports.
 */
package com.telvinor.android.core.tipping.mapper

import com.telvinor.android.core.tipping.model.TippingPaymentMethodUiModel
import com.telvinor.android.core.tipping.model.TippingSubPaymentMethodUiModel
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethod
import javax.inject.Inject

/** The tipping server's payment methods that the app also offers ([supportedPaymentMethodIds]), in the server's order. */
class TippingPaymentMethodUiMapper @Inject constructor() {
    /**
     * For example, supported {"a","c"} and server methods [a, b, c] give [a, c]. A null sub-method
     * list becomes empty, and the name becomes the text.
     */
    fun map(supportedPaymentMethodIds: Set<String>, paymentMethods: List<TippingPaymentMethod>): List<TippingPaymentMethodUiModel> =
        paymentMethods.filter { it.id in supportedPaymentMethodIds }.map { method ->
            TippingPaymentMethodUiModel(
                paymentMethodId = method.id,
                value = method.value,
                text = method.name,
                subPaymentMethods = method.subPaymentMethods.orEmpty().map { TippingSubPaymentMethodUiModel(it.name, it.value) }
            )
        }
}
