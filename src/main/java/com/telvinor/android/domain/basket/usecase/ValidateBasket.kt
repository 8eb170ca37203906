/*
 * Checks the stored basket against a menu. Each stored product is rebuilt from the menu's product
 * group, size and additions, and products the menu cannot resolve are dropped. The basket is
 * written back through SetBasket only when the resulting list differs. A basket read that yields
 * no success value leaves storage untouched and still counts as success. Any thrown exception
 * becomes an error mapped to CommonError.
 */
package com.telvinor.android.domain.basket.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.basket.mapper.BasketProductsConverter
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.BasketProduct
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.menu.model.Menu
import javax.inject.Inject

class ValidateBasket @Inject constructor(
    private val setBasket: SetBasket,
    private val getBasket: GetBasket,
) : CompletableUseCase<ValidateBasket.Parameters> {

    data class Parameters(val menu: Menu)

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        val result = try {
            getBasket.execute().getSuccessValueOrNull()?.let { basketProducts ->
                // Drop products that no longer exist in the menu and store the basket again if it changed
                val cart = basketProducts.mapNotNull { validateProductInfo(it, params.menu) }.toMutableList()
                // List equality compares element by element, so a write also happens when a
                // rebuilt product is not equal to its stored form, not only when one was dropped.
                if (!basketProducts.equals(cart)) {
                    setBasket.execute(SetBasket.Parameters(Basket(cart)))
                }
            }
            success(Unit)
        } catch (e: Throwable) {
            error(e)
        }
        return result.mapThrowableToCommonError()
    }

    /**
     * Returns null when the product id matches no product group or size, or when any selected
     * choice id matches no addition. Because map is inline, the return inside it exits this
     * function. toSet collapses equal additions.
     */
    private fun validateProductInfo(product: Product, menu: Menu): Product? {
        val selectedChoices = product.selectedChoices.map { it.choiceId }
        return BasketProductsConverter.convertCartProduct(
            BasketProduct(
                productGroup = menu.getProductGroupBySizeId(product.id) ?: return null,
                size = menu.getProductSize(product.id) ?: return null,
                additions = selectedChoices.map { menu.getAddition(it) ?: return null }.toSet()
            )
        )
    }
}
