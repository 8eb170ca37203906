package com.renvalio.menu.basket

import appconfig.gsonService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The menu server's items with their choices, and the item selector's writes of item lines into a basket. */
interface MenuItemsService {
    @GET("menu/items/{itemId}")
    suspend fun getItem(@Path("itemId") itemId: String): MenuItemResponse

    @POST("menu/baskets/{basketId}/items")
    suspend fun addItem(@Path("basketId") basketId: String, @Body body: ItemLineRequest): BasketResponse

    /** Replaces the line [basketProductId] by the one in [body] (the same options with another quantity for an update). */
    @PUT("menu/baskets/{basketId}/items/{basketProductId}")
    suspend fun replaceItem(@Path("basketId") basketId: String, @Path("basketProductId") basketProductId: String, @Body body: ItemLineRequest): BasketResponse
}

data class MenuItemResponse(
    val id: String,
    val name: String,
    val description: String?,
    val price: Double,
    val maxQuantity: Int,
    val open: Boolean,
    val requiresConsent: Boolean,
    val choices: List<ChoiceResponse>?,
)

/** A choice of an item: between [min] and [max] of its options. */
data class ChoiceResponse(val id: String, val name: String, val min: Int, val max: Int, val options: List<OptionResponse>)

data class OptionResponse(val id: String, val name: String, val price: Double)

data class ItemLineRequest(val itemId: String, val optionIds: List<String>, val quantity: Int, val notes: String)

@Module
@InstallIn(SingletonComponent::class)
object MenuItemsServiceModule {
    @Provides
    @Singleton
    fun provideMenuItemsService(): MenuItemsService = gsonService("https://menu.renvalio.example/")
}
