/*
 * Binds the restaurant search layout's result list and no-result view, found by id when the
 * binding is built.
 */
package com.telvinor.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.ui.widget.NoResultView

/** View binding of layout restaurant_list_search. */
class RestaurantListSearchBinding private constructor(val root: View) {
    val searchList: RecyclerView = root.findViewById(R.id.searchList)
    val noResult: NoResultView = root.findViewById(R.id.noResult)

    companion object {
        // A null parent makes the attach flag meaningless and drops root's layout_ attributes.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RestaurantListSearchBinding(inflater.inflate(R.layout.restaurant_list_search, parent, attachToParent))
    }
}
