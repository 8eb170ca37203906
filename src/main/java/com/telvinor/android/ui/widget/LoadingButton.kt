/*
 * Uses the enabled flag as its loading state. Entering loading saves the label and shows an
 * ellipsis, and leaving restores the label.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button that shows it is busy: disabled with "…" while loading. */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var label: CharSequence = ""

    fun setLoading(loading: Boolean) {
        // Skips calls that match the current state, so the ellipsis never overwrites the saved
        // label.
        if (loading == !isEnabled) return
        if (loading) {
            label = text
            text = "…"
        } else {
            text = label
        }
        isEnabled = !loading
    }
}
