/*
 * Serializable response model that wraps a required list of fixed amount options.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class FixedAmountGet(
    val options: List<OptionsGet>,
)
