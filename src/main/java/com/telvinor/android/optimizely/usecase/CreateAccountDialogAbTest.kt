package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

/** Whether a guest who ordered is offered to create an account (the A/B test's variant). */
class CreateAccountDialogAbTest @Inject constructor()
