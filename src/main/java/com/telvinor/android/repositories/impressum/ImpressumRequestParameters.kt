package com.telvinor.android.repositories.impressum

data class ImpressumRequestParameters(val restaurantId: String)

/** A restaurant's impressum (legal notice): its colophon text. */
data class Impressum(val colophon: String?)
