package com.telvinor.android.usecase

import javax.inject.Inject

/** Keeps an order's products to order them again. */
class SetReorderData @Inject constructor()
