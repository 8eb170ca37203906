package com.telvinor.android.core.successpage.usecase

import javax.inject.Inject

/** Forgets what the checkout kept of an order once it is placed. */
class ClearCompletedOrderData @Inject constructor()
