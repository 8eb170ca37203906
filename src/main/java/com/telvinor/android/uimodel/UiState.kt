package com.telvinor.android.uimodel

/**
 * A screen's state: loading, or the loaded data.
 */
sealed class UiState<out T>(val data: T?) {
    class Loading<out T> : UiState<T>(null)
    class Success<out T>(data: T) : UiState<T>(data)
}
