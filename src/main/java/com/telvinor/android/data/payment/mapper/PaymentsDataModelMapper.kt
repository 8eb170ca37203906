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

    fun mapToDomain(data: PaymentMethodsDataModel): Set<PaymentMethod> =
        data.paymentMethods.map { mapToDomain(it) }.toCollection(LinkedHashSet())

    private fun mapToDomain(it: PaymentMethodDataModel): PaymentMethod {
        val status = PaymentMethodStatus(it.isAvailable, it.unavailableReason)
        return when (it.type) {
            Type.ONLINE -> OnlinePaymentMethod(
                it.id, it.name, it.slug, it.icon, status, it.supportsRecurringPayment,
                it.subPaymentMethods?.map { sub -> SubPaymentMethod(sub.id, sub.name) }
            )
            Type.OFFLINE -> OfflinePaymentMethod(it.id, it.name, it.slug, it.icon, status, it.isAmountSelectionEnabled)
            Type.VOUCHER -> VoucherPaymentMethod(it.id, it.name, it.slug, it.icon, status)
            Type.ALLOWANCE -> AllowancePaymentMethod(it.id, it.name, it.slug, it.icon, status)
        }
    }
}
