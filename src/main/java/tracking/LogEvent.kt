// Analytics events that menu widgets hand to their host's logger.
package tracking

class LogEvent(val event: PharmacyCardEvent)

sealed class PharmacyCardEvent {
    data class CardsDisplayed(val cards: List<pharmacy.DisplayPharmacyCard>) : PharmacyCardEvent()
    data class LinkClicked(val url: String) : PharmacyCardEvent()
}
