package com.telvinor.android.commonkotlin.logs

import android.util.Log

object TakeawayLog {
    fun log(message: String) {
        Log.i("Takeaway", message)
    }
}
