package com.telvinor.android.commonkotlin.error

/** The errors the domain's use cases report. */
sealed class CommonError {
    data class Other(val throwable: Throwable) : CommonError()
    data class ConnectionError(val throwable: Throwable) : CommonError()
}
