package com.telvinor.android.domain.orderdetails

/** The screen the order details were opened from: the checkout's success page or the order history. */
enum class OrderDetailsReferralScreen { CHECKOUT, ORDER_HISTORY }
