/*
 * Builds a vertical banner: a black-text message above an action button that stays hidden until
 * setPositiveAction gives it a label and a handler. Setting type paints the background with that
 * type's colour. show and dismiss only switch the banner's visibility.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** A banner across the screen with a message and an optional action. */
class WarningBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    enum class BannerType(val color: Int) { WARNING(Color.rgb(255, 224, 130)) }

    private val message = TextView(context).apply { setTextColor(Color.BLACK) }
    private val action = Button(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(message)
        addView(action)
    }

    var text: CharSequence
        get() = message.text
        set(value) {
            message.text = value
        }

    /**
     * The initial WARNING value does not run this setter, so no background colour is set until
     * type is assigned.
     */
    var type: BannerType = BannerType.WARNING
        set(value) {
            field = value
            setBackgroundColor(value.color)
        }

    /**
     * A second call replaces both the label and the click handler, and the button stays visible.
     */
    fun setPositiveAction(label: String, onClick: () -> Unit) {
        action.text = label
        action.visibility = View.VISIBLE
        action.setOnClickListener { onClick() }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
    }
}

/** The app's snackbar look: dark background, light text. */
fun Snackbar.applyTakeawayStyle(): Snackbar = setBackgroundTint(Color.rgb(36, 36, 36)).setTextColor(Color.WHITE)
