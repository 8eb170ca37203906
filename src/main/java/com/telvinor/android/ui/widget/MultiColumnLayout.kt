package com.telvinor.android.ui.widget

import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R

/** Side padding for a list laid out in several columns. */
fun RecyclerView.setMultiColumnLayoutPadding() {
    val padding = resources.getDimensionPixelSize(R.dimen.padding12dp)
    setPadding(padding, paddingTop, padding, paddingBottom)
}
