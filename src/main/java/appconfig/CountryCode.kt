package appconfig

/** The countries the app serves. */
enum class CountryCode { AT, AU, BE, BG, CA, CH, DE, DK, ES, FR, IE, IL, IT, LU, NL, NO, NZ, PL, SK, UK }
