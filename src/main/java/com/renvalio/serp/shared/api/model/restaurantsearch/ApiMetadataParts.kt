/*
 * The parts of a restaurant search's metadata (ApiMetadata) and of ApiNextAvailability.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

/**
 * name has no default, so a JSON object without it fails to decode rather than giving an empty
 * name.
 */
@Serializable
internal data class ApiCanonicalName(val name: String)

/**
 * A missing id decodes to null, but name is required.
 */
@Serializable
internal data class ApiDistrict(val id: String? = null, val name: String)

@Serializable
internal data class ApiPostalCode(val value: String)

@Serializable
internal data class ApiArea(val id: String? = null, val name: String)

/**
 * Both coordinates are required and have no default.
 */
@Serializable
internal data class ApiLocation(val latitude: Double, val longitude: Double)

/**
 * count falls back to 0 when the JSON leaves it out, while name and uniqueName must be present.
 */
@Serializable
internal data class ApiCuisineDetails(val name: String, val uniqueName: String, val count: Int = 0)

/**
 * Both counts default to 0, so an empty object decodes as total 0 and open 0.
 */
@Serializable
internal data class ApiRestaurantsNumber(val total: Int = 0, val open: Int = 0)

@Serializable
internal data class ApiTagDetails(val name: String, val displayName: String? = null)

@Serializable
internal data class ApiDeliveryArea(val name: String? = null)

/**
 * time stays the raw string from the JSON and is not parsed.
 */
@Serializable
internal data class ApiNextAvailabilityTimeLocal(val time: String)
