package com.telvinor.android.core.checkout.overview

import javax.inject.Inject

/** Whether the restaurant is open at the server's time. */
class IsRestaurantOpen @Inject constructor()
