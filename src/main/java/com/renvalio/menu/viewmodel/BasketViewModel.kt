package com.renvalio.menu.viewmodel

import androidx.lifecycle.ViewModel
import basket.BasketAction
import dagger.hilt.android.lifecycle.HiltViewModel
import events.UpdateBasketProduct
import events.UpdateCustomerNotes
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** An action of the basket screens, handed to [BasketViewModel.dispatchUiEvent]. */
interface BasketUiEvent

/** The activity's basket as the menu screens change it: per basket product, its notes and whether contact-us is on. */
@HiltViewModel
class BasketViewModel @Inject constructor() : ViewModel() {
    data class BasketProduct(val customerNotes: String = "", val isContactUsEnabled: Boolean = false)

    private val _basketProducts = MutableStateFlow<Map<String, BasketProduct>>(emptyMap())
    val basketProducts: StateFlow<Map<String, BasketProduct>> = _basketProducts

    fun dispatchUiEvent(event: BasketUiEvent) {
        when (event) {
            is UpdateCustomerNotes -> change(event.basketProductId) { it.copy(customerNotes = event.value) }
            is UpdateBasketProduct -> when (val action = event.action) {
                is BasketAction.ProductUpdate -> change(event.basketProductId) { it.copy(isContactUsEnabled = action.isContactUsEnabled) }
            }
        }
    }

    private fun change(basketProductId: String, transform: (BasketProduct) -> BasketProduct) =
        _basketProducts.update { it + (basketProductId to transform(it[basketProductId] ?: BasketProduct())) }
}
