/*
 * Turns the data layer's payment methods into domain ones, picking the domain class from each
 * entry's type and carrying the shared fields plus those only that class takes.
 */
package com.telvinor.android.data.payment.mapper

import com.telvinor.android.data.payment.model.PaymentMethodDataModel
import com.telvinor.android.data.payment.model.PaymentMethodDataModel.Type
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel
import com.telvinor.android.domain.payment.model.AllowancePaymentMethod
import com.telvinor.android.domain.payment.model.OfflinePaymentMethod
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethodStatus
import com.telvinor.android.domain.payment.model.SubPaymentMethod
import com.telvinor.android.domain.payment.model.VoucherPaymentMethod
import javax.inject.Inject

class PaymentsDataModelMapper @Inject constructor() {

    /**
     * A LinkedHashSet keeps input order; if two mapped methods are equal, only the first is kept.
     */
    fun mapToDomain(data: PaymentMethodsDataModel): Set<PaymentMethod> =
        data.paymentMethods.map { mapToDomain(it) }.toCollection(LinkedHashSet())

    private fun mapToDomain(dataModel: PaymentMethodDataModel): PaymentMethod {
        val status = PaymentMethodStatus(dataModel.isAvailable, dataModel.unavailableReason)
        // The when covers all four types without an else, so a new Type value stops compiling
        // until it gets a branch here.
        return when (dataModel.type) {
            // Only online methods keep recurring-payment support and sub-methods; a null
            // sub-method list stays null.
            Type.ONLINE -> OnlinePaymentMethod(
                dataModel.id, dataModel.name, dataModel.slug, dataModel.icon, status, dataModel.supportsRecurringPayment,
                dataModel.subPaymentMethods?.map { sub -> SubPaymentMethod(sub.id, sub.name) }
            )
            Type.OFFLINE -> OfflinePaymentMethod(dataModel.id, dataModel.name, dataModel.slug, dataModel.icon, status, dataModel.isAmountSelectionEnabled)
            // Voucher and allowance keep only the shared fields, dropping both flags and any
            // sub-methods.
            Type.VOUCHER -> VoucherPaymentMethod(dataModel.id, dataModel.name, dataModel.slug, dataModel.icon, status)
            Type.ALLOWANCE -> AllowancePaymentMethod(dataModel.id, dataModel.name, dataModel.slug, dataModel.icon, status)
        }
    }
}
