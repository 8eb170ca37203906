package com.telvinor.android.repositories.config.country

import com.telvinor.android.domain.country.model.Country
import java.util.Currency
import java.util.Locale

/** The ISO 4217 code of the country's currency, e.g. "EUR". */
fun Country.getCurrencyCode(): String = Currency.getInstance(Locale("", isoCode.uppercase())).currencyCode
