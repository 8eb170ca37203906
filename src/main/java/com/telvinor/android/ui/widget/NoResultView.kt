package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telvinor.android.R

/** Says a search found nothing, with a button (e.g. to reset the filters) that calls [onButtonClickListener]. */
class NoResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onButtonClickListener: (() -> Unit)? = null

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
