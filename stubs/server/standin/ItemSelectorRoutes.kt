// The menu server's items and the item selector's basket writes on the stand-in server: items held
// in memory (a test may put its own in [items]) with their choices, besides MenuCardRoutes' menu products
// (items without choices); and the adds and replacements of
// item lines in the current basket of MenuSearchRoutes, checked against the item's choices. A line's
// product id is the item's id followed by its options' ids ("i1+large+olives").
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object ItemSelectorRoutes : Routes {
    data class Option(val id: String, val name: String, val price: Double)
    data class Choice(val id: String, val name: String, val min: Int, val max: Int, val options: List<Option>)
    data class Item(
        val id: String, val name: String, val description: String, val price: Double, val maxQuantity: Int = 10,
        val open: Boolean = true, val requiresConsent: Boolean = false, val choices: List<Choice> = emptyList(),
    )

    val items = java.util.concurrent.ConcurrentHashMap<String, Item>()
    private val gson = Gson()

    init { reset() }

    /** One pizza: a size to choose, and up to two extras. */
    fun reset() {
        items.clear()
        items["i1"] = Item(
            "i1", "Pizza Salami", "Tomato sauce, mozzarella and salami", 9.5, maxQuantity = 5,
            choices = listOf(
                Choice("size", "Size", 1, 1, listOf(Option("medium", "Medium 30 cm", 0.0), Option("large", "Large 35 cm", 3.0))),
                Choice("extras", "Extras", 0, 2, listOf(Option("olives", "Olives", 0.5), Option("mushrooms", "Mushrooms", 0.75), Option("cheese", "Extra cheese", 1.0))),
            ),
        )
    }

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "menu/items/{itemId}")?.let { p ->
            val item = item(p["itemId"]) ?: return failure(404, "ItemNotFound", "no item ${p["itemId"]}")
            return json(200, gson.toJson(item))
        }
        request.match("POST", "menu/baskets/{basketId}/items")?.let { p ->
            val basket = MenuSearchRoutes.baskets[p["basketId"]] ?: return failure(404, "BasketNotFound", "no basket ${p["basketId"]}")
            return write(basket, request, replacing = null)
        }
        request.match("PUT", "menu/baskets/{basketId}/items/{basketProductId}")?.let { p ->
            val basket = MenuSearchRoutes.baskets[p["basketId"]] ?: return failure(404, "BasketNotFound", "no basket ${p["basketId"]}")
            if (basket.dishes.none { it.productId == p["basketProductId"] }) return failure(404, "ProductNotFound", "no product ${p["basketProductId"]}")
            return write(basket, request, replacing = p["basketProductId"])
        }
        return null
    }

    /** The item [id] of [items], or else the menu product [id] (named as the menu search names it). */
    private fun item(id: String?): Item? = items[id] ?: MenuCardRoutes.menus.values.flatten().firstNotNullOfOrNull { g ->
        g.sizes.find { it.id == id }?.let { Item(it.id, if (g.sizes.size > 1) "${g.name} (${it.name})" else g.name, "", it.price.toDouble()) }
    }

    /** Adds the line the body asks for to [basket] (after removing [replacing]); an added line equal to one there adds to its quantity. */
    private fun write(basket: MenuSearchRoutes.Basket, request: StandInRequest, replacing: String?): MockResponse {
        val body = runCatching { gson.fromJson(request.body, JsonObject::class.java) }.getOrNull() ?: return failure(400, "InvalidItem", "body missing")
        val item = item(body.get("itemId")?.asString) ?: return failure(404, "ItemNotFound", "no item ${body.get("itemId")}")
        val optionIds = body.getAsJsonArray("optionIds")?.map { it.asString }.orEmpty()
        val quantity = body.get("quantity")?.asInt ?: 0
        if (quantity !in 1..item.maxQuantity) return failure(400, "InvalidQuantity", "quantity $quantity not in 1..${item.maxQuantity}")
        val options = item.choices.flatMap { it.options }
        optionIds.find { id -> options.none { it.id == id } }?.let { return failure(400, "UnknownOption", "no option $it on ${item.id}") }
        item.choices.find { c -> c.options.count { it.id in optionIds } !in c.min..c.max }?.let {
            return failure(400, "InvalidChoice", "${it.name} takes ${it.min} to ${it.max} options")
        }
        val lineId = (listOf(item.id) + optionIds).joinToString("+")
        val chosen = options.filter { it.id in optionIds }.joinToString { it.name }
        val name = if (chosen.isEmpty()) item.name else "${item.name} ($chosen)"
        val notes = body.get("notes")?.asString?.takeIf { it.isNotBlank() }
        synchronized(basket) {
            val line = basket.dishes.find { it.productId == lineId }
            when {
                replacing != null -> {
                    basket.dishes.removeAll { it.productId == replacing }
                    basket.dishes.add(MenuSearchRoutes.Dish(lineId, name, quantity, notes))
                }
                line != null -> line.quantity += quantity
                else -> basket.dishes.add(MenuSearchRoutes.Dish(lineId, name, quantity, notes))
            }
        }
        return json(200, gson.toJson(basket))
    }

    private fun failure(code: Int, errorCode: String, description: String) =
        json(code, gson.toJson(mapOf("errors" to listOf(mapOf("errorCode" to errorCode, "description" to description)))))
}
