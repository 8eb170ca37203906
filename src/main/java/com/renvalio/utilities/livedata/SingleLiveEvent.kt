package com.renvalio.utilities.livedata

/** A LiveData value meant to be acted on once, such as a navigation: later readers get null. */
class SingleLiveEvent<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
