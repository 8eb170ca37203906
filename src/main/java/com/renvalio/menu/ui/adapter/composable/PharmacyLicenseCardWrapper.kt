/*
 * Shows pharmacy license cards inside a classic Android view by passing bound data into Compose.
 * bind copies the cards and callbacks into snapshot state, then Content reads that state and draws
 * one card, a list of several, or nothing. Link clicks go through handleUrlClick, which logs a
 * link event and then forwards the URL to the bound listener. Until bind runs, the callbacks do
 * nothing and the image lookup returns an empty string.
 */
package com.renvalio.menu.ui.adapter.composable

import pharmacy.DisplayPharmacyCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.content.Context
import android.util.AttributeSet
import com.renvalio.imageprovider.ImageRequest
import theme.AppTheme
import viewutils.refreshContent
import tracking.LogEvent
import tracking.PharmacyCardEvent

class PharmacyLicenseCardWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Snapshot-state list, so when bind clears and refills it, Content recomposes with the new
     * cards.
     */
    private val pharmacyCards = mutableStateListOf<DisplayPharmacyCard>()
    /**
     * Starts as a no-op, so a click before bind is logged but goes nowhere.
     */
    private var clickListener: (String) -> Unit by mutableStateOf(::noOpUrl)
    private var modifier: Modifier = Modifier
    private var getDishImageUriState: suspend (ImageRequest) -> String by mutableStateOf<suspend (ImageRequest) -> String>({ "" })
    private var logState: (LogEvent) -> Unit by mutableStateOf(::noOpLog)

    init {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        val onUrlClick = { url: String -> handleUrlClick(url) }

        AppTheme {
            // Runs on every recomposition of Content, so the displayed event can be logged more
            // than once per bind, and it is logged even when the list is empty.
            logState(LogEvent(PharmacyCardEvent.CardsDisplayed(pharmacyCards)))
            // Zero cards draws nothing, exactly one card uses the single-card layout, and two or
            // more use the multi-card layout.
            if (pharmacyCards.size == 1) {
                PharmacyLicenseCard(
                    pharmacyCards.first(),
                    onUrlClick,
                    getDishImageUriState,
                    logState,
                    modifier
                )
            } else if (pharmacyCards.size > 1) {
                PharmacyLicenseCards(
                    pharmacyCards,
                    onUrlClick,
                    getDishImageUriState,
                    logState,
                    modifier
                )
            }
        }
    }

    fun bind(
        displayPharmacyCards: List<DisplayPharmacyCard>,
        clickListener: (String) -> Unit,
        getDishImageUri: suspend (ImageRequest) -> String,
        log: (LogEvent) -> Unit
    ) {
        // Clearing before adding replaces the cards rather than appending them, so a view bound
        // with 3 cards and then rebound with 2 shows 2.
        pharmacyCards.clear()
        pharmacyCards.addAll(displayPharmacyCards)
        this.clickListener = clickListener
        getDishImageUriState = getDishImageUri
        logState = log
        refreshContent(this)
    }

    private fun handleUrlClick(url: String) {
        // The link event is logged before the listener runs with the same URL.
        logState(LogEvent(PharmacyCardEvent.LinkClicked(url)))
        clickListener(url)
    }

    private fun noOpUrl(url: String) {}

    private fun noOpLog(log: LogEvent) {}
}
