package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

/** Whether age-restricted products ask for age verification (Optimizely). */
class IsAgeVerificationEnabled @Inject constructor()
