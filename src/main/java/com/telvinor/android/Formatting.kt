/*
 * Turns amounts and percentages into display strings with java.text and java.util.Currency.
 */
package com.telvinor.android

import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The amount in the country's currency, written the language's way, e.g. "€ 23,50". */
fun BigDecimal.asCurrencyString(country: Country, language: Language): String {
    // The language and country together set the symbol's position and the separators.
    val format = NumberFormat.getCurrencyInstance(Locale(language.iso, country.isoCode))
    // The currency comes from the country alone, whatever the language locale would choose; a
    // country code with no currency makes this throw.
    format.currency = Currency.getInstance(Locale("", country.isoCode))
    return format.format(this)
}

/**
 * This has the same JVM signature as the extension above, so it needs another JVM name.
 */
@JvmName("formatAsCurrencyString")
fun asCurrencyString(amount: BigDecimal, country: Country, language: Language): String =
    amount.asCurrencyString(country, language)

/**
 * For example, 12.50 gives "12.5%", and 100.00 gives "100%" rather than "1E+2%".
 */
fun asPercentageString(percentage: BigDecimal): String = "${percentage.stripTrailingZeros().toPlainString()}%"
