package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

/** Whether grocery items open their details (Optimizely). */
class IsGroceryItemDetailEnabled @Inject constructor()
