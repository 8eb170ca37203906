package com.telvinor.android.core.payment

import javax.inject.Inject

/** How the order is paid: the payment method and the cash or voucher parts. */
class GetPaymentComposition @Inject constructor()
