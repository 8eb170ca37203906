/*
 * Serializable banner with an enabled flag and required message; an omitted title decodes to null.
 */
package com.renvalio.helpcentre.api.model.api.onehelp

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiInformationBanner(
    val isEnabled: Boolean,
    val title: String? = null,
    val message: String,
)
