// A bottom sheet with a third resting place, its anchor point, between collapsed and expanded: Material's
// BottomSheetBehavior with its half-expanded state at the anchor. Its states are numbered as the app's
// sheets use them: 1 dragging, 2 settling, 3 at the anchor point, 4 expanded, 5 collapsed.
package com.renvalio.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AnchorBottomSheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?,
    /** Keeps the sheet from being dragged away while its toolbar is invisible. */
    isInvisibleToolbarWorkaroundEnabled: Boolean,
) : BottomSheetBehavior<V>(context, attrs) {

    interface BottomSheetCallback {
        fun onSlide(bottomSheet: View, slideOffset: Float)
        fun onStateChanged(bottomSheet: View, newState: Int)
    }

    private var anchorPoint = 0

    init {
        isHideable = !isInvisibleToolbarWorkaroundEnabled
        isFitToContents = false
        peekHeight = 0
    }

    /** The anchor: [offset] pixels of the sheet show when it rests there. */
    fun setAnchorPoint(offset: Int) {
        anchorPoint = offset
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        if (anchorPoint > 0 && parent.height > 0) halfExpandedRatio = (anchorPoint.toFloat() / parent.height).coerceIn(0.01f, 0.99f)
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun getState(): Int = toAnchorState(super.getState())

    override fun setState(state: Int) {
        super.setState(
            when (state) {
                STATE_ANCHOR_POINT -> STATE_HALF_EXPANDED
                STATE_ANCHOR_EXPANDED -> STATE_EXPANDED
                STATE_ANCHOR_COLLAPSED -> STATE_COLLAPSED
                else -> state
            },
        )
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) = addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
        override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(bottomSheet, toAnchorState(newState))
    })

    private fun toAnchorState(state: Int) = when (state) {
        STATE_HALF_EXPANDED -> STATE_ANCHOR_POINT
        STATE_EXPANDED -> STATE_ANCHOR_EXPANDED
        STATE_COLLAPSED, STATE_HIDDEN -> STATE_ANCHOR_COLLAPSED
        else -> state
    }

    private companion object {
        const val STATE_ANCHOR_POINT = 3
        const val STATE_ANCHOR_EXPANDED = 4
        const val STATE_ANCHOR_COLLAPSED = 5
    }
}
