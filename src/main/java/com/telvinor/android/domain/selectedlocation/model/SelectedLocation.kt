package com.telvinor.android.domain.selectedlocation.model

/** The location the user orders to, known by its delivery area. */
data class SelectedLocation(val deliveryAreaId: String)
