package com.telvinor.android.orderdetails.uimodel

/** Where the courier tip stands: choosing (IDLE), being paid, or how the payment ended. */
enum class TippingState { IDLE, PENDING, SUCCESS, FAILED, CANCELLED, TIMEOUT, ERROR_NO_RETRY }
