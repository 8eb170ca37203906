package com.telvinor.android.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list layout that can go back to the first item whenever the list changes. */
class LockableLayoutManager(context: Context) : LinearLayoutManager(context) {
    var scrollUpOnChange = false

    override fun onItemsChanged(recyclerView: RecyclerView) = scrollUp()

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = scrollUp()

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = scrollUp()

    private fun scrollUp() {
        if (scrollUpOnChange) scrollToPosition(0)
    }
}
