package com.telvinor.android.core.dinein

import javax.inject.Inject

/** How far from the restaurant a dine-in order may be placed. */
class GetDineInMaxDistance @Inject constructor()
