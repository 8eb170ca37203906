/*
 * Hands RecyclerView touch interception to the holder from rv.findViewHolderForAdapterPosition(0) when that holder is a
 * TouchInterceptingViewHolder.
 */
package com.renvalio.menu.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.ui.widget.TouchInterceptingViewHolder

class WidgetTouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val firstHolder = rv.findViewHolderForAdapterPosition(0)
        // A null holder or any other holder type returns false, which leaves the touch to the
        // list.
        return (firstHolder as? TouchInterceptingViewHolder)?.interceptTouchEvent(event) == true
    }
}
