/*
 * Draws the small rows and cards of the restaurant info on the menu: delivery rows with an
 * optional info mark and offer star, the minimum-order text with its own spoken description, and a
 * horizontally scrolling row of pharmacy licence cards. Each composable lays out only what its
 * caller hands it and reports taps back through the given callbacks. None of them holds state of
 * its own.
 */
package com.renvalio.menu.ui.adapter.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renvalio.imageprovider.ImageRequest
import pharmacy.DisplayPharmacyCard
import text.UiText
import text.resolve
import tracking.LogEvent

/**
 * True when the string has at least one non-whitespace character, so both "" and "   " give false.
 */
internal fun String.hasText() = isNotBlank()

/** The delivery row: its value, described by [contentDescription], with an info mark when asked. */
@Composable
internal fun DeliveryInfo(
    value: String,
    contentDescription: String,
    showDeliveryInfoIcon: Boolean,
    onItemClicked: () -> Unit,
) {
    // mergeDescendants makes the row one accessibility node, read with contentDescription, so the
    // value text and the info mark are not announced separately. The whole row takes taps.
    Row(Modifier.clickable(onClick = onItemClicked).semantics(mergeDescendants = true) { this.contentDescription = contentDescription }) {
        Text(value)
        if (showDeliveryInfoIcon) Text(" ⓘ")
    }
}

/** The delivery row for a restaurant with a delivery benefit: the label, then the value. */
@Composable
internal fun DeliveryInfoWithBenefit(
    value: String,
    label: String,
    showDeliveryInfoIcon: Boolean,
    exclusiveOfferVisible: Boolean,
    modifier: Modifier = Modifier,
    onItemClicked: () -> Unit,
) {
    Row(modifier.clickable(onClick = onItemClicked)) {
        // The star leads the row only while the exclusive offer is visible.
        if (exclusiveOfferVisible) Text("★ ")
        // Label and value are joined by one space: label "Delivery" and value "2.50" show as
        // "Delivery 2.50".
        Text("$label $value")
        if (showDeliveryInfoIcon) Text(" ⓘ")
    }
}

/** The minimum-order row: the value, with the label as its description. */
@Composable
internal fun MinimumOrderInfo(value: UiText, contentDescription: UiText) {
    // Resolved here, outside the semantics block, because that block sets a plain String.
    val description = contentDescription.resolve()
    Text(value.resolve(), Modifier.semantics { this.contentDescription = description })
}

/**
 * One licence card shows the title, the licence text, then the link text underlined. Tapping the
 * link passes the card's url to onUrlClick.
 */
@Composable
internal fun PharmacyLicenseCard(
    card: DisplayPharmacyCard,
    onUrlClick: (String) -> Unit,
    getDishImageUri: suspend (ImageRequest) -> String,
    log: (LogEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(modifier.padding(8.dp)) {
        Column(Modifier.padding(8.dp)) {
            Text(card.title)
            Text(card.licenceText)
            Text(
                card.linkText,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable { onUrlClick(card.url) },
            )
        }
    }
}

@Composable
internal fun PharmacyLicenseCards(
    cards: List<DisplayPharmacyCard>,
    onUrlClick: (String) -> Unit,
    getDishImageUri: suspend (ImageRequest) -> String,
    log: (LogEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier) {
        // Each card gets the default modifier, since the caller's modifier applies only to the
        // row. An empty list shows nothing.
        items(cards) { PharmacyLicenseCard(it, onUrlClick, getDishImageUri, log) }
    }
}
