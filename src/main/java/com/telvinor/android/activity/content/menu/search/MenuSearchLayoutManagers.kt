package com.telvinor.android.activity.content.menu.search

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

/** The search results as a list; scrolling stops while [isScrollLocked]. */
class CardMenuSearchLockableLayoutManager(context: Context) : LinearLayoutManager(context) {
    var isScrollLocked = false

    override fun canScrollVertically() = !isScrollLocked && super.canScrollVertically()
}

/** The grocery search results in as many columns as fit, each at most [maxWidth] wide; scrolling stops while [isScrollLocked]. */
class GroceryCardMenuSearchLockableLayoutManager(context: Context, maxWidth: Int) :
    GridLayoutManager(context, maxOf(1, context.resources.displayMetrics.widthPixels / maxWidth)) {
    var isScrollLocked = false

    override fun canScrollVertically() = !isScrollLocked && super.canScrollVertically()
}

/** Scrolls a product to the top of the list. */
class FocusSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 50f / displayMetrics.densityDpi
}
