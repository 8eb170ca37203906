// The BFF's restaurant search on the stand-in server: restaurants held in memory (at first the one whose
// menu MenuCardRoutes holds, r1; a test may put its own), found by a query on their name or cuisines, for an order mode.
package standin

import com.google.gson.Gson

object RestaurantSearchRoutes : Routes {
    /** A restaurant as the search knows it, with the order modes (DELIVERY, PICKUP) it serves. */
    data class Restaurant(val id: String, val name: String, val cuisines: List<String>, val orderModes: Set<String> = setOf("DELIVERY", "PICKUP"))

    val restaurants = java.util.concurrent.CopyOnWriteArrayList(listOf(Restaurant("r1", "Pizza Roma", listOf("Italian", "Pizza"))))
    private val gson = Gson()

    override fun answer(request: StandInRequest) = request.match("GET", "search/restaurants")?.let {
        val query = request.query("query").orEmpty().trim()
        val orderMode = request.query("orderMode")
        val found = restaurants.filter { r ->
            (orderMode == null || orderMode in r.orderModes) &&
                (query.isEmpty() || (listOf(r.name) + r.cuisines).any { it.contains(query, ignoreCase = true) })
        }
        json(200, gson.toJson(mapOf("restaurants" to found.map { r ->
            mapOf("id" to r.id, "name" to r.name, "cuisines" to r.cuisines.map { mapOf("name" to it) })
        })))
    }
}
