/*
 * Ties each supported language to a lowercase ISO code and a Locale, with lookups that resolve a
 * code to a constant and fall back to English.
 */
package com.telvinor.android.domain.config.model

import java.util.Locale

enum class Language(val iso: String, val locale: Locale) {

    BG(iso = "bg", Locale("bg")),
    DA(iso = "da", Locale("da")),
    DE(iso = "de", Locale("de")),
    EN(iso = "en", Locale("en")),
    FR(iso = "fr", Locale("fr")),
    IT(iso = "it", Locale("it")),
    NL(iso = "nl", Locale("nl")),
    PL(iso = "pl", Locale("pl"));

    private fun compare(id: String): Boolean {
        return iso == id
    }

    companion object {

        /**
         * Uses an exact, case-sensitive match, so "de" gives DE, but "DE" prints a notice and
         * gives EN.
         */
        @JvmStatic
        fun getValue(id: String): Language {
            values().forEach {
                if (it.compare(id)) {
                    return it
                }
            }
            println("Value not found, use default")
            return EN
        }

        @JvmStatic
        @JvmOverloads
        fun getByIso(
            iso: String,
            default:
                Language
                = EN
        ): Language {
            return values().firstOrNull {
                it.iso == iso
            } ?: default
        }
    }
}
