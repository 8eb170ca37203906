/*
 * Binds the menu search layout's searchable toolbar, result list and no-result view, each found by
 * id when the binding is built.
 */
package com.telvinor.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.ui.widget.NoResultView
import com.telvinor.android.ui.widget.SearchableToolbar

/** View binding of layout menucard_search. */
class MenucardSearchBinding private constructor(val root: View) {
    val searchableToolbar: SearchableToolbar = root.findViewById(R.id.searchableToolbar)
    val searchList: RecyclerView = root.findViewById(R.id.searchList)
    val noResult: NoResultView = root.findViewById(R.id.noResult)

    companion object {
        // Pass attachToParent false from a fragment's onCreateView, since the fragment manager
        // adds the returned view; true would also make root the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MenucardSearchBinding(inflater.inflate(R.layout.menucard_search, parent, attachToParent))
    }
}
