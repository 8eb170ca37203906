package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

/** The rank from which grocery items show the overview changes (Optimizely). */
class GroceryItemOverviewRank @Inject constructor()
