/*
 * Shows a fade gradient over a horizontal list while items remain past its visible end, and clears
 * it once the last item is fully shown, recomputing on every scroll event.
 */
package com.renvalio.menu.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R

class GradientScrollListener(
    private val view: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws if the list uses a layout manager that is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val itemCount = layoutManager.itemCount
        // No fade gradient once the last item is fully visible.
        if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= itemCount) {
            // An empty list also lands here, because no visible position gives -1, and -1 + 1 >=
            // 0.
            recyclerView.foreground = ColorDrawable(Color.TRANSPARENT)
        } else {
            // For example, with 5 items and position 3 the last fully visible one, 3 + 1 = 4 < 5,
            // so the gradient stays on.
            recyclerView.foreground = ResourcesCompat.getDrawable(
                view.resources,
                R.drawable.horizontal_category_gradient,
                view.context.theme
            )
        }
    }
}
