package com.telvinor.android.usecase

import javax.inject.Inject

/** Whether the basket holds the most of a grocery item it may. */
class HasReachedGroceryItemLimit @Inject constructor()
