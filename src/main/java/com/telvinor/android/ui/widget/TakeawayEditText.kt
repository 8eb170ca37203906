/*
 * Stacks a label, an EditText, an error line and a link vertically, in that order, and exposes
 * each through setters. The error and link lines start hidden. The error line shows only after
 * setErrorEnabled(true), while setting a link shows it and setting null hides it again. The XML
 * android:inputType attribute is passed on to the inner field.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A labelled text field with an error line under it and an optional link (such as "forgot password"). */
class TakeawayEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val labelView = TextView(context)
    private val editText = EditText(context)
    private val errorView = TextView(context).apply { visibility = View.GONE }
    private val linkView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        // getAttributeIntValue returns TYPE_NULL when the attribute is absent. That value is
        // skipped, so the field keeps its default input type.
        attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", InputType.TYPE_NULL)
            ?.takeIf { it != InputType.TYPE_NULL }?.let { editText.inputType = it }
        addView(labelView)
        addView(editText)
        addView(errorView)
        addView(linkView)
    }

    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    var label: String?
        get() = labelView.text?.toString()
        set(value) {
            labelView.text = value
        }

    fun setPlaceholder(placeholder: String) {
        editText.hint = placeholder
    }

    fun setErrorText(error: String) {
        errorView.text = error
    }

    fun setErrorEnabled(enabled: Boolean) {
        errorView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    var link: String?
        get() = linkView.text?.toString()
        set(value) {
            linkView.text = value
            // An empty string still shows the empty link line; only null hides it.
            linkView.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    fun setOnLinkClickListener(listener: (View) -> Unit) {
        linkView.setOnClickListener(listener)
    }
}
