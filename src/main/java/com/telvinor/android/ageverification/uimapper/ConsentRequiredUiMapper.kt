package com.telvinor.android.ageverification.uimapper

import javax.inject.Inject

/** Maps the age-verification consent an age-restricted product needs for the screen. */
class ConsentRequiredUiMapper @Inject constructor()
