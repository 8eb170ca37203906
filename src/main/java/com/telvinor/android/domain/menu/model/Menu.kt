package com.telvinor.android.domain.menu.model

import java.math.BigDecimal

/** A restaurant's menu: product groups, each sold in sizes that take additions. */
data class Menu(val productGroups: List<ProductGroup>) {
    private val sizes get() = productGroups.flatMap { it.sizes }

    fun getProductGroupBySizeId(sizeId: String): ProductGroup? = productGroups.firstOrNull { group -> group.sizes.any { it.id == sizeId } }

    fun getProductSize(sizeId: String): ProductSize? = sizes.firstOrNull { it.id == sizeId }

    /** The menu's product groups as listed for [orderMode]; this menu has no popular section to leave out. */
    @Suppress("UNUSED_PARAMETER")
    fun getMenuListWithoutPopular(orderMode: String): List<ProductGroup> = productGroups

    fun getAddition(choiceId: String): Addition? = sizes.flatMap { it.additions }.firstOrNull { it.id == choiceId }
}

data class ProductGroup(val id: String, val name: String, val sizes: List<ProductSize>)

data class ProductSize(val id: String, val name: String, val price: BigDecimal, val additions: List<Addition> = emptyList())

data class Addition(val id: String, val name: String, val price: BigDecimal)
