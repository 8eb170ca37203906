package com.renvalio.menu.basket

import appconfig.gsonService
import com.renvalio.imageprovider.ImageProvider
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

/** The menu server's current basket: its products' notes and substitutions, and its branded campaign; and its group orders. */
interface BasketService {
    @GET("menu/basket")
    suspend fun getBasket(): BasketResponse

    /** A restaurant's menu, which the menu search searches. */
    @GET("restaurants/{restaurantId}/menu")
    suspend fun getMenu(@Path("restaurantId") restaurantId: String): MenuResponse

    @PUT("menu/baskets/{basketId}/products/{productId}/notes")
    suspend fun updateNotes(@Path("basketId") basketId: String, @Path("productId") productId: String, @Body body: NotesRequest): BasketResponse

    @POST("menu/baskets/{basketId}/substitutions")
    suspend fun applySubstitutions(@Path("basketId") basketId: String, @Body body: SubstitutionsRequest): BasketResponse

    @GET("menu/baskets/{basketId}/branded-campaign")
    suspend fun getBrandedCampaign(@Path("basketId") basketId: String): BrandedCampaignResponse

    @PUT("menu/baskets/{basketId}/branded-products/{tid}")
    suspend fun setBrandedQuantity(@Path("basketId") basketId: String, @Path("tid") tid: String, @Body body: QuantityRequest): BrandedCampaignResponse

    @PUT("menu/baskets/{basketId}/products")
    suspend fun setProducts(@Path("basketId") basketId: String, @Body body: ProductsRequest): BasketResponse

    @POST("menu/group-orders")
    suspend fun createGroupOrder(@Body body: CreateGroupOrderRequest): GroupOrderResponse

    @GET("menu/group-orders/{groupOrderId}")
    suspend fun getGroupOrder(@Path("groupOrderId") groupOrderId: String): GroupOrderResponse

    @POST("menu/group-orders/{groupOrderId}/participants")
    suspend fun joinGroupOrder(@Path("groupOrderId") groupOrderId: String, @Body body: JoinGroupOrderRequest): GroupOrderResponse

    @POST("menu/group-orders/{groupOrderId}/complete")
    suspend fun completeGroupOrder(@Path("groupOrderId") groupOrderId: String): GroupOrderResponse
}

data class BasketResponse(val id: String, val dishes: List<BasketDish>)

/** A product in the basket, with its notes and its substitution preference (null: none chosen). */
data class BasketDish(val productId: String, val name: String, val quantity: Int, val notes: String?, val substitution: String?)

/** A restaurant's menu: its product groups, each in one or more sizes (a size is a product with its price), and its categories. */
data class MenuResponse(val productGroups: List<MenuProductGroup>, val categories: List<MenuCategory>? = null)

/** A menu category: the products (size ids) it lists and its sub-categories' ids. */
data class MenuCategory(val id: String, val name: String, val itemIds: List<String>, val subCategoryIds: List<String>)

data class MenuProductGroup(val id: String, val name: String, val sizes: List<MenuProductSize>)

data class MenuProductSize(val id: String, val name: String, val price: String)

data class NotesRequest(val notes: String)

data class SubstitutionsRequest(val substitutions: Map<String, String>)

data class BrandedCampaignResponse(val title: String, val products: List<BrandedProductResponse>)

data class BrandedProductResponse(val tid: String, val name: String, val imageId: String?, val quantity: Int)

data class QuantityRequest(val quantity: Int)

/** The basket's products by id with their quantities; products left out are removed. */
data class ProductsRequest(val quantities: Map<String, Int>)

/** A group order opened from the basket [basketId], whose dishes become the host's items. */
data class CreateGroupOrderRequest(val basketId: String, val restaurantId: String, val restaurantName: String, val menuType: String, val hostName: String)

data class JoinGroupOrderRequest(val name: String)

/** A group order: its restaurant, its status (OPEN or COMPLETED) and each participant's items. */
data class GroupOrderResponse(
    val id: String,
    val restaurantId: String,
    val restaurantName: String,
    val menuType: String,
    val host: String,
    val status: String,
    val participants: List<GroupParticipant>,
)

data class GroupParticipant(val name: String, val items: List<GroupItem>)

data class GroupItem(val name: String, val quantity: Int)

@Module
@InstallIn(SingletonComponent::class)
object BasketServiceModule {
    /** The menu server; the setting standin.server.url points it at this machine. */
    private const val MENU_URL = "https://menu.renvalio.example/"
    private val baseUrl get() = System.getProperty("standin.server.url") ?: MENU_URL

    @Provides
    @Singleton
    fun provideBasketService(): BasketService = gsonService(MENU_URL)

    @Provides
    fun provideImageProvider(): ImageProvider =
        ImageProvider { "${baseUrl.trimEnd('/')}/images/${it.id}?width=${it.width}&height=${it.height}" }
}
