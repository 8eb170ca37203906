package com.privomex.singleactivity.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the single activity's state: whether it is ready to show, and the entry point last handled. */
class MainViewModel : ViewModel() {
    private val readyState = MutableStateFlow(false)
    val isReadyState: StateFlow<Boolean> = readyState.asStateFlow()

    private val entryPoint = MutableStateFlow<EntryPointAction?>(null)
    val entryPointAction: StateFlow<EntryPointAction?> = entryPoint.asStateFlow()

    fun onEntryPoint(action: EntryPointAction) {
        entryPoint.value = action
        readyState.value = true
    }
}
