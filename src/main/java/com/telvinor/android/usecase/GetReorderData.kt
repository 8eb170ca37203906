package com.telvinor.android.usecase

import javax.inject.Inject

/** The products kept to order again. */
class GetReorderData @Inject constructor()
