/*
 * Hosts a Compose rating bar in a View hierarchy and is configured entirely through state
 * properties, so any assignment recomposes it. Nothing is drawn until numberOfRatings is non-null.
 * After that, the remaining properties are forwarded to RatingBar inside a Surface.
 */
package com.renvalio.menu.ui.adapter.composable

import design.Surface
import accessibility.LocalRemoveEmbeddedContentA11yDescription
import palette.Palette
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import rating.RatingBar

internal class ComposeRestaurantCardRating @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    init {
        // Disposes the composition when the view leaves the window. Inside a pooling container
        // such as a RecyclerView, it disposes only when the pool releases the view, so recycled
        // cards keep their composition.
        this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    /**
     * Null is the hidden state, so the card stays empty until a count is supplied.
     */
    var numberOfRatings by mutableStateOf<Int?>(null)
    var ratingFraction by mutableStateOf(0F)
    var hideNumberOfRatings by mutableStateOf(false)
    var maximumRating by mutableStateOf(6)
    var hideMaxRating by mutableStateOf(false)
    var hasUnderLine by mutableStateOf(false)

    @Composable
    override fun Content() {
        numberOfRatings?.let { ratingCount ->
            Surface {
                CompositionLocalProvider(
                    LocalRemoveEmbeddedContentA11yDescription provides false
                ) {
                    RatingBar(
                        hasUnderLine = hasUnderLine,
                        noOfRatings = ratingCount,
                        ratingFraction = ratingFraction,
                        maximumRating = maximumRating,
                        hideMaximumRating = hideMaxRating,
                        hideNumberOfRatings = hideNumberOfRatings,
                        color = Palette.colors.rating,
                        modifier = Modifier.semantics {
                            // Removes the drawn bar from accessibility services, so screen readers
                            // skip it.
                            @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
                            invisibleToUser()
                        }
                    )
                }
            }
        }
    }
}
