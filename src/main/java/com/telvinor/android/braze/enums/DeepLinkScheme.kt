/*
 * Maps the scheme strings of incoming deep links to named constants, with UNKNOWN as the result
 * for any string that no constant matches.
 */
package com.telvinor.android.braze.enums

enum class DeepLinkScheme(val scheme: String) {
    PYSNZE("pyszne"),
    BG_MENU("takeawaybg"),
    JUST_EAT_CH("eatch"),
    JUST_EAT_DK("justeatdk"),
    JUST_EAT_FR("justeatfr"),
    THUISBEZORGD("thuisbezorgd"),
    PIZZA("pizzabe"),
    LIEFERANDO_DE("lieferandode"),
    LIEFERANDO_AT("lieferserviceat"),
    TAKEAWAY_LU("takeawaylu"),
    UNKNOWN("");

    fun compare(id: String): Boolean {
        return id == scheme
    }

    companion object {
        /**
         * Returns the scheme matching [id], or [UNKNOWN] if none matches.
         */
        @JvmStatic
        fun getValue(id: String): DeepLinkScheme {
            // Scans the constants in declaration order and returns the first whose scheme equals
            // id exactly, so the match is case-sensitive.
            for (deepLinkScheme in values()) {
                if (deepLinkScheme.compare(id)) return deepLinkScheme
            }
            return UNKNOWN
        }
    }
}
