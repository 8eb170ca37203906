// The menu server's basket endpoints of the stand-in server: the current basket (its products'
// notes, quantities and substitution preferences) and its branded campaign, held in memory; a
// basket starts out as [reset] leaves it, and a test may put its own in [baskets].
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object MenuSearchRoutes : Routes {
    data class Dish(val productId: String, val name: String, var quantity: Int, var notes: String? = null, var substitution: String? = null)
    data class Basket(val id: String, val dishes: MutableList<Dish>)
    data class CampaignProduct(val tid: String, val name: String, val imageId: String?)
    data class Campaign(val title: String, val products: List<CampaignProduct>)

    val baskets = java.util.concurrent.ConcurrentHashMap<String, Basket>()
    @Volatile var currentBasketId: String? = null
    @Volatile var campaign = Campaign("", emptyList())
    private val gson = Gson()
    private val preferences = setOf("SUBSTITUTE", "DO_NOT_SUBSTITUTE")

    init { reset() }

    /** One basket of two dishes, and a campaign of two drinks. */
    fun reset() {
        baskets.clear()
        baskets["b1"] = Basket("b1", mutableListOf(Dish("p1", "Margherita", 1), Dish("p2", "Garlic bread", 2, notes = "Extra crispy")))
        currentBasketId = "b1"
        campaign = Campaign("Fizz summer deals", listOf(CampaignProduct("t1", "Fizz Cola", "fizz-cola"), CampaignProduct("t2", "Fizz Lemon", null)))
    }

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "menu/basket")?.let {
            return currentBasketId?.let { baskets[it] }?.let { json(200, gson.toJson(it)) } ?: failure(404, "NoBasket", "no current basket")
        }
        request.match("PUT", "menu/baskets/{basketId}/products/{productId}/notes")?.let { p ->
            val basket = baskets[p["basketId"]] ?: return failure(404, "BasketNotFound", "no basket ${p["basketId"]}")
            val dish = basket.dishes.find { it.productId == p["productId"] } ?: return failure(404, "ProductNotFound", "no product ${p["productId"]}")
            dish.notes = body(request)?.get("notes")?.asString ?: return failure(400, "InvalidNotes", "notes missing")
            return json(200, gson.toJson(basket))
        }
        request.match("POST", "menu/baskets/{basketId}/substitutions")?.let { p ->
            val basket = baskets[p["basketId"]] ?: return failure(404, "BasketNotFound", "no basket ${p["basketId"]}")
            val wanted = body(request)?.getAsJsonObject("substitutions")?.entrySet()?.associate { it.key to it.value.asString }
                ?: return failure(400, "InvalidSubstitutions", "substitutions missing")
            wanted.forEach { (productId, preference) ->
                if (basket.dishes.none { it.productId == productId }) return failure(404, "ProductNotFound", "no product $productId")
                if (preference !in preferences) return failure(400, "InvalidSubstitution", "unknown preference $preference")
            }
            basket.dishes.forEach { dish -> wanted[dish.productId]?.let { dish.substitution = it } }
            return json(200, gson.toJson(basket))
        }
        request.match("GET", "menu/baskets/{basketId}/branded-campaign")?.let { p ->
            val basket = baskets[p["basketId"]] ?: return failure(404, "BasketNotFound", "no basket ${p["basketId"]}")
            return json(200, campaignJson(basket))
        }
        request.match("PUT", "menu/baskets/{basketId}/branded-products/{tid}")?.let { p ->
            val basket = baskets[p["basketId"]] ?: return failure(404, "BasketNotFound", "no basket ${p["basketId"]}")
            val product = campaign.products.find { it.tid == p["tid"] } ?: return failure(404, "ProductNotFound", "no campaign product ${p["tid"]}")
            val quantity = body(request)?.get("quantity")?.asInt ?: return failure(400, "InvalidQuantity", "quantity missing")
            if (quantity < 0) return failure(400, "InvalidQuantity", "quantity $quantity below 0")
            val dish = basket.dishes.find { it.productId == product.tid }
            when {
                quantity == 0 -> basket.dishes.removeAll { it.productId == product.tid }
                dish == null -> basket.dishes.add(Dish(product.tid, product.name, quantity))
                else -> dish.quantity = quantity
            }
            return json(200, campaignJson(basket))
        }
        return null
    }

    private fun campaignJson(basket: Basket) = gson.toJson(
        mapOf(
            "title" to campaign.title,
            "products" to campaign.products.map { product ->
                mapOf("tid" to product.tid, "name" to product.name, "imageId" to product.imageId,
                    "quantity" to (basket.dishes.find { it.productId == product.tid }?.quantity ?: 0))
            },
        ),
    )

    private fun body(request: StandInRequest): JsonObject? =
        runCatching { gson.fromJson(request.body, JsonObject::class.java) }.getOrNull()

    private fun failure(code: Int, errorCode: String, description: String) =
        json(code, gson.toJson(mapOf("errors" to listOf(mapOf("errorCode" to errorCode, "description" to description)))))
}
