package com.renvalio.menu.ui.pdpenergylabel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import energylabelstate.ProductDetailsEnergyLabelDetailsState
import energylabelstate.ProductDetailsEnergyLabelUiEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the energy label the item selector hands to the energy label sheet (shared through the
 * activity; kept in the saved state, so the reopened sheet still has it).
 */
@HiltViewModel
class ProductDetailsEnergyLabelViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val state: StateFlow<ProductDetailsEnergyLabelDetailsState?> = savedStateHandle.getStateFlow(KEY_STATE, null)

    fun dispatchUiEvent(event: ProductDetailsEnergyLabelUiEvent) {
        when (event) {
            is ProductDetailsEnergyLabelUiEvent.Show -> savedStateHandle[KEY_STATE] = event.state
        }
    }

    private companion object {
        const val KEY_STATE = "ENERGY_LABEL_STATE"
    }
}
