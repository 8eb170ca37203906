package com.telvinor.android.commonkotlin.result

/** The result of a use case: a value, or an error of type [E]. */
sealed class TResult<out T, out E> {
    data class Success<out T>(val value: T) : TResult<T, Nothing>()
    data class Error<out E>(val error: E) : TResult<Nothing, E>()
}

fun <T> success(value: T) = TResult.Success(value)

val <T> TResult<T, *>.successValueOrNull: T?
    get() = (this as? TResult.Success)?.value
