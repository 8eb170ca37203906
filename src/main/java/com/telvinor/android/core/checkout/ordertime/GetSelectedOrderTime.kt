package com.telvinor.android.core.checkout.ordertime

import javax.inject.Inject

/** The delivery or pickup time the user chose for the order. */
class GetSelectedOrderTime @Inject constructor()
