package com.telvinor.android.repositories.enums

/** The legal documents LegalInfoActivity shows, by [type]. */
enum class LegalInfoType(val type: String) {
    RESTAURANT_TRADER_DECLARATION("restaurant_trader_declaration"),
}
