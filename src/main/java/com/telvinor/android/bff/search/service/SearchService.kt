/*
 * Retrofit calls of the BFF's search, relative to the BFF base URL.
 */
package com.telvinor.android.bff.search.service

import com.telvinor.android.bff.search.model.ApiSearchPage
import retrofit2.http.GET
import retrofit2.http.Query

/** The BFF's dish and restaurant search (Retrofit). */
interface SearchService {
    /**
     * A null orderMode is left out of the query string.
     */
    @GET("search/restaurants")
    suspend fun searchRestaurants(@Query("query") query: String, @Query("orderMode") orderMode: String?): ApiSearchPage
}
