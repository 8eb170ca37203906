/*
 * Declares the suspending contract for payment method data: loading and reading the available
 * methods for a set of parameters, and reading and writing the selected method, sub-payment, last
 * bank and PSU id.
 */
package com.telvinor.android.domain.payment.repository

import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.repository.placeorder.PlaceOrderParameters

interface PaymentMethodRepository {

    suspend fun getPaymentMethods(parameters: PaymentMethodsParameters): Set<PaymentMethod>?

    suspend fun loadPaymentMethods(parameters: PaymentMethodsParameters, customerId: String?)

    suspend fun getSelectedPaymentMethodId(): String?

    suspend fun setSelectedPaymentMethodId(paymentMethodId: String)

    /**
     * Sub-payment state can be read as one selected id or per payment method id, and the two
     * setters below write it the same two ways.
     */
    suspend fun getSelectedSubPaymentId(): String?

    suspend fun getSelectedSubPayment(paymentMethodId: String): String?

    suspend fun setSelectedSubPaymentId(subPaymentMethodId: String)

    suspend fun setSelectedSubPayment(paymentMethodId: String, subPaymentName: String)

    var lastSelectedBankId: String?

    suspend fun getPaypalClientMetaDataId(
        paymentId: String?,
        recurringPaymentStatus: PlaceOrderParameters.RecurringPaymentStatus?
    ): String?

    var psuId: String?

    suspend fun getPsuId(): String?
}
