package appconfig

/** The countries the app serves, by ISO code. */
enum class CountryCode {
    AT, AU, BE, BG, CA, CH, DE, DK, ES, FR, GB, IE, IL, IT, LU, NL, NO, NZ, PL, SK;

    companion object {
        fun fromCode(code: String?): CountryCode? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
