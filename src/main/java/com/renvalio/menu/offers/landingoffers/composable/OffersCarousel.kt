/*
 * Turns an OffersCarouselMode into Compose UI. Each card's click reports its group's index in
 * mode.groups together with the offer, so the caller can tell which row was tapped.
 */
package com.renvalio.menu.offers.landingoffers.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import offers.CarouselOffer
import offers.OffersCarouselMode

/** Draws the carousel for [mode]: a progress bar while loading, else one row of cards per offers group. */
@Composable
internal fun Render(mode: OffersCarouselMode, onOfferClicked: (Int, CarouselOffer) -> Unit) {
    when (mode) {
        // Loading shows an indeterminate bar and no cards.
        OffersCarouselMode.Loading -> LinearProgressIndicator()
        is OffersCarouselMode.Offers -> Column {
            mode.groups.forEachIndexed { groupIndex, group ->
                LazyRow {
                    // Each row scrolls sideways on its own; a card tapped in the second group
                    // reports index 1 with its offer.
                    items(group) { offer ->
                        Card(Modifier.padding(4.dp).clickable { onOfferClicked(groupIndex, offer) }) {
                            Column(Modifier.padding(8.dp)) {
                                Text(offer.title)
                                Text(offer.description)
                            }
                        }
                    }
                }
            }
        }
    }
}
