package com.renvalio.menu.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView

/** The menu search's bar: an Up button and the search field, open from the start. */
class SearchOverlay(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val upButton = ImageButton(context).apply { setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material) }
    private val searchView = SearchView(context).apply { isIconified = false; setIconifiedByDefault(false) }

    init {
        orientation = HORIZONTAL
        addView(upButton)
        addView(searchView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun getSearchView(): SearchView = searchView

    /** Puts [query] in the field, submitting it if [submit]. */
    fun syncQuery(query: CharSequence, submit: Boolean) = searchView.setQuery(query, submit)

    fun setUpButtonClickListener(onClick: () -> Unit) = upButton.setOnClickListener { onClick() }
}
