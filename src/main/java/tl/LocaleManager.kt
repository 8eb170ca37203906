package tl

import java.util.Locale

/** The locales the app uses: for its texts, and for prices. */
interface LocaleManager {
    fun primaryLocale(): Locale

    fun currencyLocale(): Locale
}

object LocaleUtils {
    /** The BCP 47 tag, e.g. "en-GB". */
    fun languageTag(locale: Locale): String = locale.toLanguageTag()
}
