package com.renvalio.menu.viewmodel

import com.google.gson.JsonParser
import com.renvalio.menu.basket.BasketDish
import com.renvalio.menu.basket.BasketResponse
import com.renvalio.menu.basket.BasketService
import com.renvalio.menu.basket.MenuResponse
import com.renvalio.menu.basket.ProductsRequest
import retrofit2.HttpException

/** A basket's total at [menu]'s prices (a product the menu lacks counts nothing). */
internal fun List<BasketDish>.total(menu: MenuResponse?): Double {
    val prices = menu?.productGroups.orEmpty().flatMap { it.sizes }.associate { it.id to (it.price.toDoubleOrNull() ?: 0.0) }
    return sumOf { it.quantity * (prices[it.productId] ?: 0.0) }
}

/** Sets [productId]'s quantity in the current basket (0 takes it out); answers the basket the server stored. */
internal suspend fun BasketService.setQuantity(productId: String, quantity: Int): BasketResponse {
    val basket = getBasket()
    val quantities = basket.dishes.associate { it.productId to it.quantity }.toMutableMap()
    if (quantity > 0) quantities[productId] = quantity else quantities.remove(productId)
    return setProducts(basket.id, ProductsRequest(quantities))
}

/** The server's own description of a failed request, where it gave one. */
internal fun Exception.serverDescription(): String? = (this as? HttpException)?.response()?.errorBody()?.string()
    ?.let { runCatching { JsonParser.parseString(it).asJsonObject["errors"].asJsonArray[0].asJsonObject["description"].asString }.getOrNull() }
