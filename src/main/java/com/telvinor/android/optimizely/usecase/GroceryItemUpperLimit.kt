package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

/** The most of one grocery item a basket may hold (Optimizely). */
class GroceryItemUpperLimit @Inject constructor()
