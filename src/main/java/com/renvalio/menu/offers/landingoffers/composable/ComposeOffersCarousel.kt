/*
 * Hosts a Compose offers carousel inside a classic Android view hierarchy. Callers assign
 * offersCarouselMode, which writes into Compose state, so Content recomposes and hands the new
 * mode to Render along with a callback that ignores offer interactions.
 */
package com.renvalio.menu.offers.landingoffers.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import offers.CarouselOffer
import offers.OffersCarouselMode

class ComposeOffersCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Held in Compose state so that setting offersCarouselMode from outside composition triggers
     * recomposition; it starts as null.
     */
    private val offersCarouselModeState = mutableStateOf<OffersCarouselMode?>(null)

    var offersCarouselMode: OffersCarouselMode?
        get() = offersCarouselModeState.value
        set(value) {
            offersCarouselModeState.value = value
        }

    @Composable
    override fun Content() {
        val carouselMode: OffersCarouselMode? = offersCarouselMode
        // While the mode is null nothing is rendered, so the view stays empty.
        carouselMode?.let {
            Render(it, noOpContentLambda)
        }
    }

    companion object {
        // Offer interactions are not handled by this view.
        private val noOpContentLambda: (Int, CarouselOffer) -> Unit = ::noOp

        private fun noOp(@Suppress("UNUSED_PARAMETER") offersGroupIndex: Int,
                         @Suppress("UNUSED_PARAMETER") offer: CarouselOffer) {}
    }
}
