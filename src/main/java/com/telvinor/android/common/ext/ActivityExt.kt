package com.telvinor.android.common.ext

import android.app.Activity

/** True on a screen at least 600dp wide at its narrowest. */
fun Activity.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
