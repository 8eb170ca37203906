package com.telvinor.android.domain.tipping.paymentstatus.model

/** The state of a tip payment as the tipping server reports it. */
data class TippingPaymentStatus(val status: TippingPaymentStatusEnum)

enum class TippingPaymentStatusEnum { PENDING, SUCCESS, FAILED, CANCELLED }
