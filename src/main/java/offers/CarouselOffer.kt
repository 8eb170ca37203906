// The menu's offers carousel: its offers, grouped, and how the carousel shows them.
package offers

data class CarouselOffer(val title: String, val description: String)

sealed class OffersCarouselMode {
    /** The offers are still loading. */
    data object Loading : OffersCarouselMode()

    /** The offers to show, in groups of cards. */
    data class Offers(val groups: List<List<CarouselOffer>>) : OffersCarouselMode()
}
