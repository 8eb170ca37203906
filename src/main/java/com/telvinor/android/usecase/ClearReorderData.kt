package com.telvinor.android.usecase

import javax.inject.Inject

/** Forgets the products kept to order again. */
class ClearReorderData @Inject constructor()
