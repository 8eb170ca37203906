package com.telvinor.android.repositories.googleplaces.model.nested

/**
 * Takes the first postal_code component that is neither a prefix nor a suffix, so partial
 * postcodes are skipped.
 */
private fun List<AddressComponent>.getFullPostcodeComponent() = this.firstOrNull {
    val types = it.types
    types != null &&
        types.contains("postal_code") &&
        !types.contains("postal_code_prefix") &&
        !types.contains("postal_code_suffix")
}

private fun List<AddressComponent>.getComponent(type: String) = this.firstOrNull { it.types?.contains(type) == true }

fun List<AddressComponent>.getFullPostcode() = this.getFullPostcodeComponent()?.shortName
fun List<AddressComponent>.getShortName(type: String) = this.getComponent(type)?.shortName
