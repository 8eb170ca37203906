/*
 * Draws a thin line over the bottom edge of each attached row of the list, except the last
 * attached one. The line is drawn on top of the rows, with a stroke one density unit wide.
 */
package com.renvalio.menu.ui.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A hairline between the menu's list rows, none after the last. */
class MenuItemDividerDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    /**
     * The stroke width equals the display density, which is 1dp in pixels.
     */
    private val paint = Paint().apply {
        color = 0x1F000000
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops before the last attached child, so 0 or 1 children draw nothing and 5 children
        // draw 4 lines. That last child is the last row on screen, not necessarily the adapter's
        // last item.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The line runs at the child's bottom edge, from its left to its right.
            val y = child.bottom.toFloat()
            canvas.drawLine(child.left.toFloat(), y, child.right.toFloat(), y, paint)
        }
    }
}
