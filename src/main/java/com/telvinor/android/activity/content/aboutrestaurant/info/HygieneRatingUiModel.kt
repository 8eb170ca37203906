package com.telvinor.android.activity.content.aboutrestaurant.info

import androidx.annotation.DrawableRes

/** The hygiene rating as shown on the info tab: title, the authority's link, the first inspection's date, the smileys. */
data class HygieneRatingUiModel(
    val title: String,
    val url: String?,
    val inspectionDate: String?,
    @DrawableRes val icons: List<Int>,
)
