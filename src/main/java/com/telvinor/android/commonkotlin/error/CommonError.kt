/*
 * The errors use cases report, and a converter for Throwable errors.
 */
package com.telvinor.android.commonkotlin.error

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.mapError

/** The errors the domain's use cases report. */
sealed class CommonError {
    data class Other(val throwable: Throwable) : CommonError()
    data class ConnectionError(val throwable: Throwable) : CommonError()
    object NoRestaurantSelected : CommonError()
}

/**
 * Every error becomes Other, connection failures included; a success passes through unchanged.
 */
fun <V> TResult<V, Throwable>.mapThrowableToCommonError(): TResult<V, CommonError> = mapError { CommonError.Other(it) }
