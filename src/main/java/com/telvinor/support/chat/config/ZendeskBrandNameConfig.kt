/*
 * Maps a country's ISO code to the brand name used for it. Any code not listed gets an empty
 * string.
 */
package com.telvinor.support.chat.config

import com.telvinor.android.domain.country.model.Country

internal object ZendeskBrandNameConfig {

    fun getBrandName(country: Country) =
        when (country.isoCode) {
            "AT", "DE" -> "Lieferando"
            "NL" -> "Thuisbezorgd.nl"
            "BE", "BG", "LU" -> "Takeaway"
            "CH", "FR", "DK" -> "Just Eat"
            "PL" -> "Pyszne.pl"
            else -> ""
        }
}
