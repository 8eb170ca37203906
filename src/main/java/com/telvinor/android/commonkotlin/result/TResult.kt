package com.telvinor.android.commonkotlin.result

/**
 * The outcome of a use case: a value, or an error of type E.
 */
sealed class TResult<out V, out E> {
    data class Success<out V>(val value: V) : TResult<V, Nothing>()
    data class Error<out E>(val error: E) : TResult<Nothing, E>()
}

fun <V> success(value: V): TResult.Success<V> = TResult.Success(value)

fun <E> error(error: E): TResult.Error<E> = TResult.Error(error)

fun <V> TResult<V, *>.getSuccessValueOrNull(): V? = (this as? TResult.Success)?.value
