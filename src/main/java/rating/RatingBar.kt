// The design system's rating bar: the stars filled to ratingFraction of maximumRating, then the counts.
package rating

import accessibility.LocalRemoveEmbeddedContentA11yDescription
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration

/**
 * Draws the filled stars and, unless hidden, the empty stars and the rating count. The whole row
 * has one spoken description unless the composition local turns it off.
 */
@Composable
fun RatingBar(
    hasUnderLine: Boolean,
    noOfRatings: Int,
    ratingFraction: Float,
    maximumRating: Int,
    hideMaximumRating: Boolean,
    hideNumberOfRatings: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Rounds to the nearest whole star: 0.7 × 5 = 3.5 rounds to 4 filled stars, and 0.68 × 5 = 3.4
    // gives 3.
    val filled = Math.round(ratingFraction * maximumRating)
    // When the local is true, no description is set, so an enclosing element can give its own.
    val describe = !LocalRemoveEmbeddedContentA11yDescription.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = if (describe) Modifier.semantics { contentDescription = "$filled / $maximumRating" } else Modifier,
    ) {
        // Only the filled-stars text takes the caller's modifier.
        Text("★".repeat(filled), color = color, modifier = modifier)
        // The floor at 0 keeps repeat from getting a negative count when the fraction is over 1,
        // e.g. 1.2 × 5 gives 6 filled and no empty stars.
        if (!hideMaximumRating) Text("☆".repeat((maximumRating - filled).coerceAtLeast(0)), color = color)
        if (!hideNumberOfRatings) {
            Text(
                " ($noOfRatings)",
                textDecoration = if (hasUnderLine) TextDecoration.Underline else null,
            )
        }
    }
}
