// The BFF's payment methods turned into the data layer's models, built by DaggerBffComponent.
package com.telvinor.android.bff.payment.mapper

import com.telvinor.android.bff.payment.model.PaymentMethodApiModel
import com.telvinor.android.bff.payment.model.PaymentMethodsApiModel
import com.telvinor.android.bff.payment.model.SubPaymentApiModel
import com.telvinor.android.data.payment.model.PaymentMethodDataModel
import com.telvinor.android.data.payment.model.PaymentMethodsDataError
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel
import com.telvinor.android.data.payment.model.SubPaymentMethodDataModel
import javax.inject.Inject

/**
 * A null method list maps to an empty PaymentMethodsDataModel; otherwise each entry goes through
 * PaymentMethodApiMapper in order.
 */
class PaymentMethodsApiMapper @Inject constructor(private val paymentMethodApiMapper: PaymentMethodApiMapper) {
    fun mapToData(api: PaymentMethodsApiModel) = PaymentMethodsDataModel(api.paymentMethods.orEmpty().map(paymentMethodApiMapper::mapToData))
}

class PaymentMethodApiMapper @Inject constructor(
    private val typeMapper: PaymentTypeApiMapper,
    private val statusMapper: PaymentStatusApiMapper,
    private val orderModeMapper: PaymentsOrderModeApiMapper,
    private val featureSetMapper: PaymentsFeatureSetApiMapper,
    private val feeTypeMapper: PaymentsFeeTypeApiMapper,
    private val iconMapper: IconApiMapper,
) {
    fun mapToData(api: PaymentMethodApiModel): PaymentMethodDataModel {
        // A null name becomes empty, and the slug keeps only its lowercased letters and digits, so
        // "Credit Card (Visa)" gives "creditcardvisa". The slug forms the payment_methods.<slug>.
        // prefix that TextProviderImpl groups method texts by.
        val name = api.name.orEmpty()
        val type = typeMapper.mapToData(api.type)
        // Any status other than null or "available" (in any case) marks the method unavailable and
        // is kept as the reason: "MAINTENANCE" gives isAvailable false and unavailableReason
        // "MAINTENANCE". Only OFFLINE methods allow choosing an amount.
        return PaymentMethodDataModel(
            id = api.id,
            name = name,
            slug = name.lowercase().filter { it.isLetterOrDigit() },
            type = type,
            icon = iconMapper.mapToData(api.iconUrl),
            isAvailable = statusMapper.isAvailable(api.status),
            unavailableReason = api.status.takeUnless { statusMapper.isAvailable(it) },
            isAmountSelectionEnabled = type == PaymentMethodDataModel.Type.OFFLINE,
            subPaymentMethods = featureSetMapper.mapSubPayments(api.subPayments),
        )
    }
}

class PaymentTypeApiMapper @Inject constructor() {
    /**
     * Matches the enum names ignoring case, so "offline" gives OFFLINE; a null or unknown type
     * falls back to ONLINE.
     */
    fun mapToData(type: String?) = PaymentMethodDataModel.Type.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
        ?: PaymentMethodDataModel.Type.ONLINE
}

class PaymentStatusApiMapper @Inject constructor() {
    /**
     * A missing status counts as available.
     */
    fun isAvailable(status: String?) = status == null || status.equals("available", ignoreCase = true)
}

/** The BFF sends no order modes with the methods yet. */
class PaymentsOrderModeApiMapper @Inject constructor()

/** The BFF sends no fees with the methods yet. */
class PaymentsFeeTypeApiMapper @Inject constructor()

class PaymentsFeatureSetApiMapper @Inject constructor(private val subPaymentApiMapper: SubPaymentApiMapper) {
    /**
     * Unlike the method list, a null sub-payment list stays null rather than becoming empty.
     */
    fun mapSubPayments(subPayments: List<SubPaymentApiModel>?) = subPayments?.let(subPaymentApiMapper::mapToData)
}

class SubPaymentApiMapper @Inject constructor(private val itemMapper: SubPaymentItemApiMapper) {
    fun mapToData(subPayments: List<SubPaymentApiModel>) = subPayments.map(itemMapper::mapToData)
}

class SubPaymentItemApiMapper @Inject constructor() {
    /**
     * A sub-payment without a name shows its id.
     */
    fun mapToData(item: SubPaymentApiModel) = SubPaymentMethodDataModel(item.id, item.name ?: item.id)
}

class IconApiMapper @Inject constructor() {
    /**
     * Empty or whitespace-only URLs become null.
     */
    fun mapToData(iconUrl: String?) = iconUrl?.takeIf { it.isNotBlank() }
}

class PaymentMethodsErrorApiMapper @Inject constructor() {
    fun mapToData(error: Throwable) = PaymentMethodsDataError(error)
}
