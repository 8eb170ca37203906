package com.telvinor.android.usecase

import javax.inject.Inject

/** The order being followed. */
class GetCurrentOrder @Inject constructor()
