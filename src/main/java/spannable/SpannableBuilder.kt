/*
 * Wraps text in a SpannableStringBuilder that can then take styles.
 */
package spannable

import android.text.SpannableStringBuilder

/** Makes styled texts. */
class SpannableBuilder {
    fun build(text: CharSequence): SpannableStringBuilder = SpannableStringBuilder(text)
}
