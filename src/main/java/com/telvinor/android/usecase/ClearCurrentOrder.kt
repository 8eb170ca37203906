package com.telvinor.android.usecase

import javax.inject.Inject

/** Forgets the order being followed. */
class ClearCurrentOrder @Inject constructor()
