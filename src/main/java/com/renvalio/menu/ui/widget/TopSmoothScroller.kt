package com.renvalio.menu.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls its target row to the top of the list. */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
