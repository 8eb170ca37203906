package com.telvinor.android.domain.experiments.usecase

import javax.inject.Inject

/** The experiment that shows grocery products in several columns. */
class GroceriesMultiColumnExperiment @Inject constructor()
