package com.telvinor.android.core.cart

import javax.inject.Inject

/** Whether the basket reaches the restaurant's minimum order value. */
class IsMinimumOrderValueReached @Inject constructor()
