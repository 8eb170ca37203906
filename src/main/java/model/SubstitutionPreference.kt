package model

/** What the shop does when a basket product is out of stock: bring a similar one, or leave it out. */
enum class SubstitutionPreference {
    SUBSTITUTE,
    DO_NOT_SUBSTITUTE,
}
