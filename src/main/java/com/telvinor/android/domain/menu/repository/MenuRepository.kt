/*
 * Loads a restaurant's menu for the given restaurant and language, with a caching flag, and
 * returns it paired with its restaurant or a CommonError.
 */
package com.telvinor.android.domain.menu.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.restaurant.repository.Restaurant

interface MenuRepository {
    /**
     * On success the result's restaurant may still be null, so callers must handle a menu without
     * one.
     */
    suspend fun get(parameters: MenuParameters, isCachingEnabled: Boolean): TResult<RestaurantMenu, CommonError>
}

/** A menu with the restaurant it belongs to. */
data class RestaurantMenu(val menu: Menu, val restaurant: Restaurant?)
