package com.telvinor.android.usecase

import javax.inject.Inject

/** The age restrictions of an order's products. */
class GetAgeRestrictionsForOrder @Inject constructor()
