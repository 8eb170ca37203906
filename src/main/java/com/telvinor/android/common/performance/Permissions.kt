package com.telvinor.android.common.performance

import android.content.pm.PackageManager

/** True when the permission request's results grant at least one of the permissions asked for. */
fun IntArray.isPermissionGranted(): Boolean = any { it == PackageManager.PERMISSION_GRANTED }
