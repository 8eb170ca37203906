/*
 * Serializable restaurant reference that carries only a required string id.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Restaurant(val id: String)
