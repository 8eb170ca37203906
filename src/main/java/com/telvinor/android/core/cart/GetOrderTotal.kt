package com.telvinor.android.core.cart

import javax.inject.Inject

/** The basket's order total. */
class GetOrderTotal @Inject constructor()
