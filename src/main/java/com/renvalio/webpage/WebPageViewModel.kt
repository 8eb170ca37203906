package com.renvalio.webpage

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The page a WebPageActivity shows (kept across recreation) and the last one that finished loading. */
@HiltViewModel
class WebPageViewModel @Inject constructor() : ViewModel() {
    var url: String? = null
    private val loaded = MutableStateFlow<String?>(null)
    val loadedUrl: StateFlow<String?> = loaded

    fun onPageLoaded(url: String) {
        loaded.value = url
    }
}
