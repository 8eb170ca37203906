package com.telvinor.android.ageverification.uimapper

import javax.inject.Inject

/** Maps an age restriction to the dialog asking the user to confirm their age. */
class ConsentRequiredUiMapper @Inject constructor()
