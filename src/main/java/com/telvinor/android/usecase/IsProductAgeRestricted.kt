package com.telvinor.android.usecase

import javax.inject.Inject

/** Whether a product is sold only above an age limit. */
class IsProductAgeRestricted @Inject constructor()
