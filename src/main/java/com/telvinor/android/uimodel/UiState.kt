package com.telvinor.android.uimodel

/** What a screen part shows: loading, the loaded data (null for nothing to show), or an error. */
sealed class UiState<T> {
    class Loading<T> : UiState<T>()
    data class Success<T>(val data: T?) : UiState<T>()
    class Error<T> : UiState<T>()
}
