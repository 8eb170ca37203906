package com.telvinor.android.usecase

import javax.inject.Inject

/** The order flow the user is in. */
class GetOrderFlow @Inject constructor()
