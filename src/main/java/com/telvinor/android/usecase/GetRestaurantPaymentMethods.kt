package com.telvinor.android.usecase

import javax.inject.Inject

/** The payment methods the restaurant takes. */
class GetRestaurantPaymentMethods @Inject constructor()
