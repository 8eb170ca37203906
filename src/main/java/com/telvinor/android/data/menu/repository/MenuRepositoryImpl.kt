/*
 * Loads a restaurant's menu by id and language code as a result, storing each success by its
 * parameters for later cached loads.
 */
package com.telvinor.android.data.menu.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.menu.repository.RestaurantMenu
import com.telvinor.android.repositories.menu.MenuService
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/** Restaurant menus from the menu server, kept in memory for loads that allow caching. */
class MenuRepositoryImpl @Inject constructor(private val menuService: MenuService) : MenuRepository {
    /**
     * Keyed by the whole parameters object; nothing here removes entries.
     */
    private val cache = ConcurrentHashMap<MenuParameters, RestaurantMenu>()

    override suspend fun get(parameters: MenuParameters, isCachingEnabled: Boolean): TResult<RestaurantMenu, CommonError> {
        // With caching off the server is always asked, but the new menu still replaces the cached
        // one below.
        if (isCachingEnabled) cache[parameters]?.let { return success(it) }
        return try {
            val menu = RestaurantMenu(menuService.getMenu(parameters.restaurantId, parameters.language.iso), null)
            success(menu.also { cache[parameters] = it })
        } catch (e: Exception) {
            // Any exception becomes CommonError.Other wrapping it rather than being thrown.
            error(CommonError.Other(e))
        }
    }
}
