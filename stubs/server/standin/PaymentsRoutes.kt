// The payments server's endpoints for the payment screens: payment status (finished by the PSP's
// return values) and cancellation; and the checkout's write of the basket's products into the
// menu server's baskets (MenuSearchRoutes). State in memory.
package standin

import okhttp3.mockwebserver.MockResponse

object PaymentsRoutes : Routes {
    /** Payment id to status: PENDING until the PSP's return finishes it, or CANCELLED. */
    val payments = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The shopper's saved providers (a card) by id; DELETE removes one. */
    val savedProviders = java.util.concurrent.ConcurrentHashMap(mapOf("card-4242" to "Visa •••• 4242"))

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "/payments/providers")?.let {
            val merchant = request.query("merchantId")
                ?: return json(400, """{"errors":[{"errorCode":"MissingMerchant","description":"merchantId is required"}]}""")
            val offered = listOf("card" to "New card", "paypal" to "PayPal", "googlepay" to "Google Pay") +
                (if (request.query("currency") == "EUR") listOf("ideal" to "iDEAL") else emptyList())
            val providers = savedProviders.entries.sortedBy { it.key }.map { (id, title) ->
                """{"id":"$id","paymentType":"card","title":"$title","subtitle":"Saved for $merchant","isSaved":true}"""
            } + offered.map { (type, title) -> """{"id":"$type","paymentType":"$type","title":"$title","isSaved":false}""" }
            return json(200, """{"providers":[${providers.joinToString(",")}]}""")
        }
        request.match("DELETE", "/payments/providers/{id}")?.let { p ->
            return if (savedProviders.remove(p.getValue("id")) != null) MockResponse().setResponseCode(204)
            else json(404, """{"errors":[{"errorCode":"NotSaved","description":"no saved provider ${p.getValue("id")}"}]}""")
        }
        request.match("GET", "/payments/{id}/status")?.let { p ->
            val id = p.getValue("id")
            val returned = request.query("redirectResult") ?: request.query("amazonCheckoutSessionId")
            val status = payments.compute(id) { _, old ->
                when {
                    old == "CANCELLED" || old == "SUCCESS" || old == "FAILED" -> old
                    returned == null -> "PENDING"
                    returned.equals("refused", ignoreCase = true) -> "FAILED"
                    else -> "SUCCESS"
                }
            }!!
            return json(200, """{"paymentId":"$id","status":"${if (status == "CANCELLED") "FAILED" else status}"}""")
        }
        request.match("PUT", "menu/baskets/{basketId}/products")?.let { p ->
            val basket = MenuSearchRoutes.baskets[p["basketId"]] ?: return json(404, """{"errors":[{"errorCode":"BasketNotFound","description":"no basket ${p["basketId"]}"}]}""")
            val quantities = runCatching { com.google.gson.JsonParser.parseString(request.body).asJsonObject.getAsJsonObject("quantities") }.getOrNull()
                ?.entrySet()?.associate { it.key to it.value.asInt }
                ?: return json(400, """{"errors":[{"errorCode":"InvalidProducts","description":"quantities missing"}]}""")
            synchronized(basket) {
                basket.dishes.removeAll { it.productId !in quantities }
                quantities.forEach { (id, quantity) ->
                    basket.dishes.find { it.productId == id }?.let { it.quantity = quantity } ?: basket.dishes.add(MenuSearchRoutes.Dish(id, id, quantity))
                }
            }
            return json(200, com.google.gson.Gson().toJson(basket))
        }
        request.match("POST", "/payments/{id}/cancel")?.let { p ->
            val id = p.getValue("id")
            if (payments[id] == "SUCCESS") return json(409, """{"errors":[{"errorCode":"AlreadyPaid","description":"payment $id is paid"}]}""")
            payments[id] = "CANCELLED"
            return json(200, """{"paymentId":"$id","status":"CANCELLED"}""")
        }
        return null
    }
}
