/*
 * The app's log: writes a message to the Android log.
 */
package com.telvinor.android.commonkotlin.logs

import android.util.Log

object TakeawayLog {
    private const val TAG = "Takeaway"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.w(TAG, throwable)
    }
}
