/*
 * Lays out an up button beside a single-line text field that takes the remaining width. Callers
 * attach the up-button callback and a query listener. Each edit of the field, including one made
 * through setSearchQuery, reaches the listener with the full current text.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.telvinor.android.R

/** A toolbar with an up button and a search field that reports each change of the query. */
class SearchableToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface OnSearchQueryChangeListener {
        fun onSearchQueryChange(query: String)
    }

    private val upButton = ImageButton(context).apply {
        setImageResource(R.drawable.menucard_search_up)
        contentDescription = context.getString(R.string.menucard_search_up)
    }
    private val searchView = EditText(context).apply { setSingleLine() }

    var hint: CharSequence?
        get() = searchView.hint
        set(value) { searchView.hint = value }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(upButton)
        // A zero width with weight 1 makes the field fill whatever space the up button leaves.
        addView(searchView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setSearchQuery(query: String) = searchView.setText(query)

    fun focusSearchView() = searchView.requestFocus()

    /**
     * Replaces any earlier up-button listener, unlike the query listener.
     */
    fun setOnUpButtonClickListener(listener: () -> Unit) = upButton.setOnClickListener { listener() }

    /**
     * Each call adds another watcher without removing earlier ones, so registering twice reports
     * every change twice.
     */
    fun setOnSearchQueryChangeListener(listener: OnSearchQueryChangeListener) = searchView.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) = listener.onSearchQueryChange(s.toString())
    })
}
