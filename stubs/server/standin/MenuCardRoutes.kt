// The menu server's restaurant menus on the stand-in server: menus held in memory (a menu starts out
// as [reset] leaves it, and a test may put its own in [menus]), answered by restaurant id with the names
// in the asked language where the menu has them, and with the menu's categories (each with its items' ids
// and its sub-categories' ids); a restaurant with a menu answers with how it delivers; an unknown
// restaurant gets 404.
package standin

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object MenuCardRoutes : Routes {
    data class Size(val id: String, val name: String, val price: String, val additions: List<Addition> = emptyList())
    data class Addition(val id: String, val name: String, val price: String)
    data class Group(val id: String, val name: String, val sizes: List<Size>, val translations: Map<String, String> = emptyMap())
    /** A menu category: the products (size ids) it lists; a sub-category names its [parentId]. */
    data class Category(val id: String, val name: String, val itemIds: List<String>, val parentId: String? = null)

    val menus = java.util.concurrent.ConcurrentHashMap<String, List<Group>>()
    val categories = java.util.concurrent.ConcurrentHashMap<String, List<Category>>()

    /** The restaurants whose orders Scoober delivers; the others deliver themselves. */
    val scooberDelivered: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val gson = Gson()

    init { reset() }

    /** Restaurant r1's menu, which holds the products of MenuSearchRoutes' basket b1. */
    fun reset() {
        menus.clear()
        categories.clear()
        scooberDelivered.clear()
        menus["r1"] = listOf(
            Group("g1", "Pizza Margherita", listOf(Size("p1", "Regular", "8.50"))),
            Group("g2", "Garlic bread", listOf(Size("p2", "Regular", "3.00"))),
            Group("g3", "Pizza Salami", listOf(Size("p3", "Regular", "9.50"))),
        )
        categories["r1"] = listOf(
            Category("c1", "Pizzas", listOf("p1", "p3")),
            Category("c1-veg", "Vegetarian", listOf("p1"), parentId = "c1"),
            Category("c2", "Sides", listOf("p2")),
        )
    }

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "restaurants/{id}")?.get("id")?.let { id ->
            if (!menus.containsKey(id)) return json(404, """{"errors":[{"errorCode":"RestaurantNotFound","description":"no restaurant $id"}]}""")
            return json(200, gson.toJson(mapOf("id" to id, "deliveryType" to if (id in scooberDelivered) "SCOOBER" else "RESTAURANT")))
        }
        val id = request.match("GET", "restaurants/{id}/menu")?.get("id") ?: return null
        val groups = menus[id] ?: return json(404, """{"errors":[{"errorCode":"RestaurantNotFound","description":"no menu for $id"}]}""")
        val language = request.query("language")
        return json(200, gson.toJson(mapOf("productGroups" to groups.map { g ->
            mapOf("id" to g.id, "name" to (g.translations[language] ?: g.name), "sizes" to g.sizes)
        }, "categories" to categories[id].orEmpty().map { c ->
            mapOf("id" to c.id, "name" to c.name, "itemIds" to c.itemIds,
                "subCategoryIds" to categories[id].orEmpty().filter { it.parentId == c.id }.map { it.id })
        })))
    }
}
