package com.telvinor.android.domain.selectedlocation.model

/** The delivery location the user chose; orders and basket checks look up its delivery area. */
data class SelectedLocation(val deliveryAreaId: String)
