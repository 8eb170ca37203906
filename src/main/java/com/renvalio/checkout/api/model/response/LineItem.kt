/*
 * Describes one priced purchase line; tags are optional and default to null when absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LineItem(
    val type: String,
    val name: String,
    val price: PurchasePrice,
    val tags: List<String>? = null
)
