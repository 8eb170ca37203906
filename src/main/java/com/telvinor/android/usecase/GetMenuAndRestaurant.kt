/*
 * Loads a restaurant's menu in the current language with caching enabled, and only if that
 * succeeds loads the restaurant and pairs the two. A menu error result is passed on unchanged. An
 * exception thrown by any repository becomes CommonError.Other.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import javax.inject.Inject

/** A restaurant with its menu in the user's language; a failed menu or restaurant load is an error. */
class GetMenuAndRestaurant @Inject constructor(
    private val restaurantRepository: RestaurantRepository,
    private val menuRepository: MenuRepository,
    private val languageRepository: LanguageRepository,
) {
    /**
     * orderMode goes only to the restaurant lookup, not to the menu request.
     */
    data class Parameters(val restaurantId: String, val orderMode: String?)

    data class MenuAndRestaurant(val restaurant: Restaurant, val menu: Menu)

    suspend fun execute(params: Parameters): TResult<MenuAndRestaurant, CommonError> = try {
        val menuParameters = MenuParameters(params.restaurantId, languageRepository.getCurrentLanguage())
        /**
         * The restaurant is fetched only after a successful menu, so a failed menu skips that call
         * entirely.
         */
        when (val menu = menuRepository.get(menuParameters, isCachingEnabled = true)) {
            is TResult.Success -> success(MenuAndRestaurant(restaurantRepository.getRestaurant(params.restaurantId, params.orderMode), menu.value.menu))
            is TResult.Error -> error(menu.error)
        }
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }
}
