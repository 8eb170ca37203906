/*
 * Bundles what a delivery-details lookup needs: the country, the language, the restaurant and the
 * user's selected location.
 */
package com.telvinor.android.repository.deliveryarea

import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation

data class DeliveryDetailsParameters(
    val countryIso: String,
    val language: Language,
    val restaurantId: String,
    val selectedLocation: SelectedLocation,
)
