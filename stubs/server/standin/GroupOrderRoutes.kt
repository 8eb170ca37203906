// The menu server's group orders on the stand-in server, held in memory: a host opens one from a
// basket of MenuSearchRoutes (its dishes become the host's items), others join it by name while it
// is open, and the host completes it once it holds items.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockResponse

object GroupOrderRoutes : Routes {
    data class Item(val name: String, val quantity: Int)
    data class Participant(val name: String, val items: MutableList<Item>)
    data class GroupOrder(
        val id: String,
        val restaurantId: String,
        val restaurantName: String,
        val menuType: String,
        val host: String,
        val participants: MutableList<Participant>,
        var status: String = "OPEN",
    )

    val groupOrders = ConcurrentHashMap<String, GroupOrder>()
    private val nextId = AtomicInteger()
    private val gson = Gson()

    fun reset() {
        groupOrders.clear()
        nextId.set(0)
    }

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("POST", "menu/group-orders")?.let {
            val body = body(request) ?: return failure(400, "InvalidRequest", "body missing")
            val basket = MenuSearchRoutes.baskets[body.get("basketId")?.asString]
                ?: return failure(404, "BasketNotFound", "no basket ${body.get("basketId")}")
            val host = body.get("hostName")?.asString?.trim().orEmpty()
            if (host.isEmpty()) return failure(400, "InvalidName", "host name missing")
            val order = GroupOrder(
                "g${nextId.incrementAndGet()}",
                body.get("restaurantId")?.asString ?: return failure(400, "InvalidRestaurant", "restaurant missing"),
                body.get("restaurantName")?.asString.orEmpty(),
                body.get("menuType")?.asString ?: "FOOD",
                host,
                mutableListOf(Participant(host, basket.dishes.map { Item(it.name, it.quantity) }.toMutableList())),
            )
            groupOrders[order.id] = order
            return json(201, gson.toJson(order))
        }
        request.match("GET", "menu/group-orders/{id}")?.let { p ->
            return groupOrders[p["id"]]?.let { json(200, gson.toJson(it)) } ?: failure(404, "GroupOrderNotFound", "no group order ${p["id"]}")
        }
        request.match("POST", "menu/group-orders/{id}/participants")?.let { p ->
            val order = groupOrders[p["id"]] ?: return failure(404, "GroupOrderNotFound", "no group order ${p["id"]}")
            if (order.status != "OPEN") return failure(409, "GroupOrderClosed", "the group order was already placed")
            val name = body(request)?.get("name")?.asString?.trim().orEmpty()
            if (name.isEmpty()) return failure(400, "InvalidName", "name missing")
            if (order.participants.none { it.name == name }) order.participants.add(Participant(name, mutableListOf()))
            return json(200, gson.toJson(order))
        }
        request.match("POST", "menu/group-orders/{id}/complete")?.let { p ->
            val order = groupOrders[p["id"]] ?: return failure(404, "GroupOrderNotFound", "no group order ${p["id"]}")
            if (order.participants.all { it.items.isEmpty() }) return failure(409, "GroupOrderEmpty", "the group order has no items")
            order.status = "COMPLETED"
            return json(200, gson.toJson(order))
        }
        return null
    }

    private fun body(request: StandInRequest): JsonObject? =
        runCatching { gson.fromJson(request.body, JsonObject::class.java) }.getOrNull()

    private fun failure(code: Int, errorCode: String, description: String) =
        json(code, gson.toJson(mapOf("errors" to listOf(mapOf("errorCode" to errorCode, "description" to description)))))
}
