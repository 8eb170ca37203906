/*
 * Keeps the latest product description in a StateFlow. The state is null until a Show event
 * arrives, and each Show replaces it. It is not written to saved state, so it lasts only as long
 * as the view model does.
 */
package com.renvalio.menu.ui.pdpdescription

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import descriptionstate.ProductDetailsDescriptionDisplayState
import descriptionstate.ProductDetailsDescriptionUiEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the description the item selector hands to the description sheet (shared through the activity). */
@HiltViewModel
class ProductDetailsDescriptionViewModel @Inject constructor() : ViewModel() {
    private val _state = MutableStateFlow<ProductDetailsDescriptionDisplayState?>(null)
    val state: StateFlow<ProductDetailsDescriptionDisplayState?> = _state

    /**
     * Show is the only event handled, and it replaces the state outright.
     */
    fun dispatchUiEvent(event: ProductDetailsDescriptionUiEvent) {
        when (event) {
            is ProductDetailsDescriptionUiEvent.Show -> _state.value = event.state
        }
    }
}
