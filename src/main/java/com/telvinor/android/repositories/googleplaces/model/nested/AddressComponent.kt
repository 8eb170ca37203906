/*
 * Extension helpers pick parts out of a decoded Places address list by type and return the short
 * name of the first part that matches.
 */
package com.telvinor.android.repositories.googleplaces.model.nested

import com.google.gson.annotations.SerializedName

/** One part of a Google Places address (street number, route, postal code, ...) with its types. */
data class AddressComponent(
    @SerializedName("long_name") val longName: String?,
    @SerializedName("short_name") val shortName: String?,
    @SerializedName("types") val types: List<String>?,
)

/**
 * Requires "postal_code" but rejects parts also tagged as prefix or suffix, so only a full
 * postcode matches; a part with null types never matches.
 */
private fun List<AddressComponent>.getFullPostcodeComponent() = this.firstOrNull {
    val types = it.types
    types != null &&
        types.contains("postal_code") &&
        !types.contains("postal_code_prefix") &&
        !types.contains("postal_code_suffix")
}

/**
 * The "== true" check treats a null types list as no match.
 */
private fun List<AddressComponent>.getComponent(type: String) = this.firstOrNull { it.types?.contains(type) == true }

fun List<AddressComponent>.getFullPostcode() = this.getFullPostcodeComponent()?.shortName
fun List<AddressComponent>.getShortName(type: String) = this.getComponent(type)?.shortName
