package com.renvalio.menu.ui.widget

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.widgets.AnchorBottomSheetBehavior

/**
 * Moves the item selector on as the user completes choices: expands the anchored sheet so the
 * list has room, then scrolls the next choice to the top.
 */
class ItemSelectorScrollController(
    private val recyclerView: RecyclerView,
    private val coordinatorLayout: CoordinatorLayout,
    private val behavior: AnchorBottomSheetBehavior<*>,
    private val context: Context,
) {
    /** Scrolls to row [position] of a list of [itemCount] rows; a position outside it does nothing. */
    fun scrollToProgress(position: Int, itemCount: Int) {
        if (position !in 0 until itemCount) return
        if (behavior.state != STATE_EXPANDED) behavior.state = STATE_EXPANDED
        coordinatorLayout.post {
            val scroller = TopSmoothScroller(context).apply { targetPosition = position }
            (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
        }
    }

    private companion object {
        /** The anchor sheet's expanded state. */
        const val STATE_EXPANDED = 4
    }
}
