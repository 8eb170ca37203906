package com.telvinor.android.uimodel

/** What a screen part shows: loading, the loaded data (null for nothing to show), or an error. */
sealed class UiState<out T>(val data: T?) {
    class Loading<out T> : UiState<T>(null)

    class Success<out T>(data: T?) : UiState<T>(data) {
        override fun equals(other: Any?) = other is Success<*> && other.data == data

        override fun hashCode() = data.hashCode()
    }

    class Error<out T> : UiState<T>(null)
}
