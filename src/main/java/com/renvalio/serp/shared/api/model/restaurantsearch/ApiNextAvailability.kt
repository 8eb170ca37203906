/*
 * Wraps an optional next-availability local time, null when the input omits it.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiNextAvailability(
    val from: ApiNextAvailabilityTimeLocal? = null
)
