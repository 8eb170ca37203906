/*
 * Maps a domain hygiene rating to its UI model: a text title, the url, the raw date string of the
 * first inspection and one drawable per usable inspection. Each inspection's parsed date picks the
 * scale its rate is read on. An inspection whose date fails to parse, or whose rate is outside 1
 * to 4, is dropped.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info.mapper

import com.telvinor.android.R
import com.telvinor.android.activity.content.aboutrestaurant.info.HygieneRatingUiModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.hygienerating.model.HygieneRatingDomainModel
import com.telvinor.android.mapper.UiMapper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar

class HygieneRatingUiMapper : UiMapper<HygieneRatingDomainModel, HygieneRatingUiModel> {

    override fun mapFromDomain(domainModel: HygieneRatingDomainModel): HygieneRatingUiModel {
        val title = TextProvider.get("menu", "info", "smiley_rating")
        val url = domainModel.url
        // This is the raw string, so it can be set even when that inspection gets no icon.
        val inspectionDate = domainModel.inspections.firstOrNull()?.inspectionDate
        val icons = mutableListOf<Int>()
        domainModel.inspections.forEach { inspection ->
            val afterMigrationToNewScaleMarker = try {
                val date = SimpleDateFormat(DATE_PATTERN).parse(inspection.inspectionDate)
                date?.after(DATE_FOR_2022_SMILEY_RATING)
            } catch (e: ParseException) {
                null
            } ?: return@forEach
            // Rates outside 1 to 4 give null and are skipped, so icons can be shorter than
            // inspections.
            val icon = when (inspection.rate) {
                1 -> R.drawable.ic_hygiene_rating_ecstatic
                // Rate 2 is the only rate that depends on the scale: after the cutoff it maps to
                // ok, and on or before it to happy. The check is strict, and both dates fall at
                // midnight, so an inspection on the cutoff day stays on the old scale.
                2 -> if (afterMigrationToNewScaleMarker) R.drawable.ic_hygiene_rating_ok else R.drawable.ic_hygiene_rating_happy
                3 -> R.drawable.ic_hygiene_rating_ok
                4 -> R.drawable.ic_hygiene_rating_sad
                else -> null
            } ?: return@forEach
            icons.add(icon)
        }
        return HygieneRatingUiModel(
            title,
            url,
            inspectionDate,
            icons
        )
    }

    companion object {
        const val DATE_PATTERN = "dd-MM-yyyy"
        // inspections after this date are shown on the 2022 rating scale
        val DATE_FOR_2022_SMILEY_RATING: Date = GregorianCalendar(2021, 11, 31).time
    }
}
