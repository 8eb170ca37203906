package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

/** Whether the menu shows the allergen warning (Optimizely). */
class IsAllergenWarningEnabled @Inject constructor()
