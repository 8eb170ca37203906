package com.telvinor.android.tipping.revamp.presentation

import android.content.Context
import javax.inject.Inject

/** Builds the tipping info screen's texts from the app's resources. */
class TipDriverInfoUiMapper @Inject constructor(private val context: Context)
