package com.telvinor.android.usecase

import javax.inject.Inject

/** The age restrictions of the basket's products. */
class GetAgeRestrictionsForBasket @Inject constructor()
