package com.telvinor.android.domain.payment.model

/** A payment method the country offers; [icon] is an image URL, [slug] keys its texts. */
sealed class PaymentMethod {
    abstract val id: String
    abstract val name: String
    abstract val slug: String
    abstract val icon: String?
    abstract val status: PaymentMethodStatus
}

data class PaymentMethodStatus(val isAvailable: Boolean, val reason: String? = null)

data class OnlinePaymentMethod(
    override val id: String,
    override val name: String,
    override val slug: String,
    override val icon: String?,
    override val status: PaymentMethodStatus,
    val supportsRecurringPayment: Boolean = false,
    val subPaymentMethods: List<SubPaymentMethod>? = null,
) : PaymentMethod()

data class OfflinePaymentMethod(
    override val id: String,
    override val name: String,
    override val slug: String,
    override val icon: String?,
    override val status: PaymentMethodStatus,
    val isAmountSelectionEnabled: Boolean = false,
) : PaymentMethod()

data class VoucherPaymentMethod(
    override val id: String,
    override val name: String,
    override val slug: String,
    override val icon: String?,
    override val status: PaymentMethodStatus,
) : PaymentMethod()

data class AllowancePaymentMethod(
    override val id: String,
    override val name: String,
    override val slug: String,
    override val icon: String?,
    override val status: PaymentMethodStatus,
) : PaymentMethod()

/** A choice inside a method, e.g. a bank for iDEAL. */
data class SubPaymentMethod(val id: String, val name: String)

val PaymentMethod.isAllowance: Boolean get() = this is AllowancePaymentMethod

val PaymentMethod.isVoucher: Boolean get() = this is VoucherPaymentMethod

/** Only offline (cash) methods let the user pick the amount they pay with. */
val PaymentMethod.isAmountSelectionEnabled: Boolean
    get() = (this as? OfflinePaymentMethod)?.isAmountSelectionEnabled == true

@JvmName("isAmountSelectionEnabledOf")
fun PaymentMethod.isAmountSelectionEnabled(): Boolean = isAmountSelectionEnabled

@JvmName("amountSelectionEnabledOf")
fun isAmountSelectionEnabled(paymentMethod: PaymentMethod): Boolean = paymentMethod.isAmountSelectionEnabled

/** The sub-methods (banks) of an online method, null when it has none. */
@JvmName("subPaymentMethodsOf")
fun PaymentMethod.subPaymentMethods(): List<SubPaymentMethod>? = (this as? OnlinePaymentMethod)?.subPaymentMethods

fun subPaymentMethods(paymentMethod: PaymentMethod): List<SubPaymentMethod>? = paymentMethod.subPaymentMethods()
