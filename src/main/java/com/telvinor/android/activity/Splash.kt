package com.telvinor.android.activity

import android.app.Activity
import android.os.Bundle

/** Where a restart begins: it opens the app as its launcher does. */
class Splash : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let(::startActivity)
        finish()
    }
}
