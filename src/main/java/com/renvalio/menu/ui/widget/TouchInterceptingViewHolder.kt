package com.renvalio.menu.ui.widget

import android.view.MotionEvent

/** A list row that takes the list's touches for itself (e.g. a horizontal carousel inside a vertical list). */
interface TouchInterceptingViewHolder {
    fun interceptTouchEvent(event: MotionEvent): Boolean
}
