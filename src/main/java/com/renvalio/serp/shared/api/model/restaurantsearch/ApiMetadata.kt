/*
 * Holds metadata decoded from a restaurant search response with kotlinx.serialization; cuisine
 * details, tag details and result count must be present, while every other field falls back to
 * null when absent.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiMetadata(
    val canonicalName: ApiCanonicalName? = null,
    val district: ApiDistrict? = null,
    val postalCode: ApiPostalCode? = null,
    val area: ApiArea? = null,
    val location: ApiLocation? = null,
    val cuisineDetails: List<ApiCuisineDetails>,
    val resultCount: ApiRestaurantsNumber,
    val tagDetails: List<ApiTagDetails>,
    val deliveryArea: ApiDeliveryArea? = null
)
