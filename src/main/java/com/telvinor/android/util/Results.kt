/*
 * Lets a TResult be read with successValue, as a Result is, by delegating to
 * getSuccessValueOrNull.
 */
package com.telvinor.android.util

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull

fun <V> TResult<V, *>.successValue(): V? = getSuccessValueOrNull()
