/*
 * Retrofit declaration of the menu request: the restaurant id fills the path, and the language is
 * sent as a query parameter.
 */
package com.telvinor.android.repositories.menu

import com.telvinor.android.domain.menu.model.Menu
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The menu server's restaurant menus. */
interface MenuService {
    @GET("restaurants/{restaurantId}/menu")
    suspend fun getMenu(@Path("restaurantId") restaurantId: String, @Query("language") language: String): Menu
}
