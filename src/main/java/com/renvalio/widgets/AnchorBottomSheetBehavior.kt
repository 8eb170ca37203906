// A bottom sheet that opens at an anchor point and expands over the screen: Material's
// BottomSheetBehavior collapsed at the anchor, with callbacks in the app's form.
package com.renvalio.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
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

    init {
        isHideable = !isInvisibleToolbarWorkaroundEnabled
        isFitToContents = true
    }

    /** The anchor: [offset] pixels of the sheet show when it is collapsed there. */
    fun setAnchorPoint(offset: Int) {
        peekHeight = offset
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) = addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
        override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(bottomSheet, newState)
    })
}
