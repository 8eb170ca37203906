package com.renvalio.menu.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemSelectorAdapter

/** Leaves a gap above each choice of the item selector's list, so its options read as one group. */
class ItemSelectorItemDecoration(private val adapter: ItemSelectorAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && adapter.getItemViewType(position) == ItemSelectorAdapter.TYPE_CHOICE) {
            outRect.top = (16 * view.resources.displayMetrics.density).toInt()
        }
    }
}
