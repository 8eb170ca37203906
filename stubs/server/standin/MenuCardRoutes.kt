// The menu server's restaurant menus on the stand-in server: menus held in memory (a menu starts out
// as [reset] leaves it, and a test may put its own in [menus]), answered by restaurant id with the names
// in the asked language where the menu has them; a restaurant with a menu answers with how it delivers;
// an unknown restaurant gets 404.
package standin

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object MenuCardRoutes : Routes {
    data class Size(val id: String, val name: String, val price: String, val additions: List<Addition> = emptyList())
    data class Addition(val id: String, val name: String, val price: String)
    data class Group(val id: String, val name: String, val sizes: List<Size>, val translations: Map<String, String> = emptyMap())

    val menus = java.util.concurrent.ConcurrentHashMap<String, List<Group>>()

    /** The restaurants whose orders Scoober delivers; the others deliver themselves. */
    val scooberDelivered: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val gson = Gson()

    init { reset() }

    /** Restaurant r1's menu, which holds the products of MenuSearchRoutes' basket b1. */
    fun reset() {
        menus.clear()
        scooberDelivered.clear()
        menus["r1"] = listOf(
            Group("g1", "Pizza Margherita", listOf(Size("p1", "Regular", "8.50"))),
            Group("g2", "Garlic bread", listOf(Size("p2", "Regular", "3.00"))),
            Group("g3", "Pizza Salami", listOf(Size("p3", "Regular", "9.50"))),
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
        })))
    }
}
