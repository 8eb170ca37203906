// The menu and restaurant endpoints of the stand-in server: restaurants held in memory (put there
// by a test or the start command), answered by id; an unknown restaurant gets 404.
package standin

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object MenuRoutes : Routes {
    /** A restaurant as the stand-in server knows it. */
    data class Restaurant(
        val id: String,
        val colophon: String? = null,
        val deliveryFee: String? = null,
        val minimumOrderValue: String? = null,
        val deliveryTimes: List<String> = emptyList(),
        val hygieneUrl: String? = null,
        /** date (dd-MM-yyyy) to rate, newest first */
        val inspections: List<Pair<String, Int>> = emptyList(),
    )

    val restaurants = java.util.concurrent.ConcurrentHashMap<String, Restaurant>()

    /** The promotion campaigns (as their JSON objects), the happy-hours windows (epoch ms from, to) and the newsletter's emails. */
    val campaigns = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()
    val happyHours = java.util.concurrent.CopyOnWriteArrayList<Pair<Long, Long>>()
    val newsletterEmails: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val gson = Gson()

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "promotions/campaigns")?.let { return json(200, gson.toJson(mapOf("campaigns" to campaigns))) }
        request.match("GET", "promotions/schedule")?.let {
            return json(200, gson.toJson(mapOf("windows" to happyHours.map { mapOf("from" to it.first, "to" to it.second) })))
        }
        request.match("GET", "newsletter/subscription")?.let {
            return json(200, gson.toJson(mapOf("subscribed" to (request.query("email").orEmpty() in newsletterEmails))))
        }
        for ((pattern, body) in listOf<Pair<String, (Restaurant) -> Any>>(
            "restaurants/{id}/impressum" to { r -> mapOf("colophon" to r.colophon) },
            "restaurants/{id}/delivery-details" to { r ->
                mapOf("deliveryFee" to r.deliveryFee, "minimumOrderValue" to r.minimumOrderValue, "deliveryTimes" to r.deliveryTimes)
            },
            "restaurants/{id}/hygiene-rating" to { r ->
                mapOf("url" to r.hygieneUrl, "inspections" to r.inspections.map { mapOf("inspectionDate" to it.first, "rate" to it.second) })
            },
        )) {
            val id = request.match("GET", pattern)?.get("id") ?: continue
            val restaurant = restaurants[id]
                ?: return json(404, """{"errors":[{"errorCode":"RestaurantNotFound","description":"no restaurant $id"}]}""")
            return json(200, gson.toJson(body(restaurant)))
        }
        return null
    }
}
