/*
 * A two-way result type with builders and readers. Each case fixes the other type parameter to
 * Nothing, so with out variance a Success or an Error fits any TResult<V, E>.
 */
package com.telvinor.android.commonkotlin.result

/** The outcome of a use case: a value, or an error of type E. */
sealed class TResult<out V, out E> {
    data class Success<out V>(val value: V) : TResult<V, Nothing>()
    data class Error<out E>(val error: E) : TResult<Nothing, E>()
}

fun <V> success(value: V): TResult.Success<V> = TResult.Success(value)

fun <E> error(error: E): TResult.Error<E> = TResult.Error(error)

fun completed(): TResult.Success<Unit> = TResult.Success(Unit)

fun <V> TResult<V, *>.getSuccessValueOrNull(): V? = (this as? TResult.Success)?.value

/**
 * Without this JvmName, the getter would clash on the JVM with getSuccessValueOrNull().
 */
@get:JvmName("successValueOrNull")
val <V> TResult<V, *>.successValueOrNull: V?
    get() = getSuccessValueOrNull()

/**
 * Gives the Error wrapper itself, not the error it holds.
 */
val <E> TResult<*, E>.errorOrNull: TResult.Error<E>?
    get() = this as? TResult.Error<E>

fun TResult<*, *>.isSuccess(): Boolean = this is TResult.Success

inline fun <V, E, F> TResult<V, E>.mapError(transform: (E) -> F): TResult<V, F> = when (this) {
    is TResult.Success -> this
    is TResult.Error -> TResult.Error(transform(error))
}
