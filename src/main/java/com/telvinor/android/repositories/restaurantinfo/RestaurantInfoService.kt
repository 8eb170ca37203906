/*
 * Declares the Retrofit calls for a restaurant's details, impressum, delivery details and hygiene
 * rating, each keyed by the restaurant id in the path. It also adds resultOf, a helper that wraps
 * any such suspending call so that a thrown Exception becomes Result.Error instead of propagating.
 */
package com.telvinor.android.repositories.restaurantinfo

import com.telvinor.android.domain.hygienerating.model.HygieneRatingDomainModel
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.impressum.Impressum
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The restaurant-info endpoints behind a restaurant's info tab. */
interface RestaurantInfoService {
    /**
     * A null orderMode leaves the query parameter out of the URL.
     */
    @GET("restaurants/{restaurantId}")
    suspend fun getRestaurant(@Path("restaurantId") restaurantId: String, @Query("orderMode") orderMode: String?): Restaurant

    @GET("restaurants/{restaurantId}/impressum")
    suspend fun getImpressum(@Path("restaurantId") restaurantId: String): Impressum

    @GET("restaurants/{restaurantId}/delivery-details")
    suspend fun getDeliveryDetails(@Path("restaurantId") restaurantId: String): DeliveryDetails

    @GET("restaurants/{restaurantId}/hygiene-rating")
    suspend fun getHygieneRating(@Path("restaurantId") restaurantId: String): HygieneRatingDomainModel
}

/** Runs [request], giving its value, or the cause it failed with. */
internal suspend fun <T> resultOf(request: suspend () -> T): com.telvinor.android.util.Result<T> = try {
    com.telvinor.android.util.Result.Success(request())
} catch (e: Exception) {
    // Only Exception subclasses are caught here; Errors still propagate.
    com.telvinor.android.util.Result.Error(e)
}
