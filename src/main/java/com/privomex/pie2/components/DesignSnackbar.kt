// The design system's snackbar: a Material Snackbar with an action, a close button and a colour variant.
package com.privomex.pie2.components

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.privomex.pie2.utils.SnackbarAction

/**
 * Each variant holds its background as a packed colour int, parsed once when the enum loads.
 */
object SnackbarStyles {
    enum class Variant(val background: Int) { Neutral(Color.parseColor("#242E30")) }
}

/**
 * Each setter returns this so the calls chain. build returns the Snackbar without showing it.
 */
class DesignSnackbar private constructor(private val view: View, private val text: String) {
    private var action: SnackbarAction? = null
    private var closeAction: SnackbarAction? = null
    private var variant = SnackbarStyles.Variant.Neutral
    private var duration = Snackbar.LENGTH_SHORT

    fun setAction(action: SnackbarAction) = apply { this.action = action }
    fun setCloseAction(action: SnackbarAction) = apply { closeAction = action }
    fun setVariant(variant: SnackbarStyles.Variant) = apply { this.variant = variant }
    fun setDuration(duration: Int) = apply { this.duration = duration }

    /** The action button takes [setAction]; with none, the close action takes its place. */
    fun build(): Snackbar = Snackbar.make(view, text, duration).apply {
        setBackgroundTint(variant.background)
        // With both actions set, the button runs the action, and the close action runs only on a
        // swipe or manual dismiss. With only a close action, the button runs it and no callback is
        // added.
        val button = action ?: closeAction
        button?.let { setAction(it.label) { _ -> it.onClick() } }
        if (action != null) closeAction?.let { close ->
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event == DISMISS_EVENT_SWIPE || event == DISMISS_EVENT_MANUAL) close.onClick()
                }
            })
        }
    }

    companion object {
        /**
         * The only way to get an instance, because the constructor is private.
         */
        fun make(view: View, text: String) = DesignSnackbar(view, text)
    }
}
