package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider

/** Says a search found nothing, with a button (e.g. to reset the filters) that calls [onButtonClickListener]. */
class NoResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onButtonClickListener: (() -> Unit)? = null

    /** Shows the text under [section], [group], [key] as the title. */
    fun setTitle(section: String, group: String, key: String) {
        (getChildAt(0) as TextView).text = TextProvider.get(section, group, key)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setText(R.string.restaurant_search_no_result) })
        addView(Button(context).apply {
            setText(R.string.restaurant_search_reset_filters)
            setOnClickListener { onButtonClickListener?.invoke() }
        })
    }
}
