package analytics

/** The screen contact us was opened from, as analytics name it. */
enum class ContactOrigin(val value: String) {
    BasketNotes("basket_notes"),
}
