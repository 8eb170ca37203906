package com.telvinor.android.domain.hygienerating.model

/** A restaurant's food-hygiene rating: the authority's page and the inspections, newest first. */
data class HygieneRatingDomainModel(val url: String?, val inspections: List<Inspection>) {
    /** One inspection: its date (dd-MM-yyyy) and rate (1 best to 4). */
    data class Inspection(val inspectionDate: String?, val rate: Int)
}
