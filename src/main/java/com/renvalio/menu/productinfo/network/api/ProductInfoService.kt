/*
 * Retrofit declaration of a suspending GET that fills country code, restaurant id and product id
 * into the URL path and decodes the response into ProductInfo.
 */
package com.renvalio.menu.productinfo.network.api

import api.ApiRequest
import com.renvalio.menu.productinfo.network.model.ProductInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface ProductInfoService {

    @GET("restaurants/{country_code}/{restaurant_id}/products/{product_id}/information")
    @ApiRequest
    suspend fun getProductInfo(
        @Path("country_code") countryCode: String,
        @Path("restaurant_id") restaurantId: String,
        @Path("product_id") productId: String,
    ): ProductInfo

    companion object
}
