package com.telvinor.android.util

/** The result of a request: its value, or the cause it failed with. */
sealed class Result<out T> {
    fun successValue(): T? = (this as? Success)?.value

    data class Success<out T>(val value: T) : Result<T>()
    data class Error(val cause: Throwable) : Result<Nothing>()
}
