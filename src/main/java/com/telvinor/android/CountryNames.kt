package com.telvinor.android

import java.util.Locale

/** The name of the country [isoCode] in [language]. */
fun getTranslatedCountryName(language: String, isoCode: String): String =
    Locale("", isoCode).getDisplayCountry(Locale(language))
