/*
 * Filters a menu's product groups by the typed query: a MediatorLiveData runs the filter again
 * whenever the menu or the query changes. The query listener writes each new query into the view
 * model, scrolls the results back to the top and tracks queries that are not blank.
 */
package com.telvinor.android.activity.content.menu.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvinor.android.domain.menu.model.ProductGroup
import javax.inject.Inject

/** The menu search: the menu's product groups whose name holds the typed query. */
class MenucardSearchViewModel @Inject constructor() : ViewModel() {
    private val menucard = MutableLiveData<List<ProductGroup>>()
    val searchFilter = MutableLiveData("")

    val filteredMenucard: LiveData<List<ProductGroup>> = MediatorLiveData<List<ProductGroup>>().apply {
        // The query is trimmed and matched case-insensitively anywhere in the name, so a query
        // that is blank once trimmed keeps every group. The result stays null until setMenucard is
        // called.
        val filter = { value = menucard.value?.filter { it.name.contains(searchFilter.value.orEmpty().trim(), ignoreCase = true) } }
        // The mediator runs these only while filteredMenucard has an active observer.
        addSource(menucard) { filter() }
        addSource(searchFilter) { filter() }
    }

    /**
     * setValue must run on the main thread.
     */
    fun setMenucard(productGroups: List<ProductGroup>) = menucard.setValue(productGroups)
}

/** Hands each query typed in the search bar to the search, and tracks it. */
class MenucardSearchQueryChangeListener(
    private val binding: com.telvinor.android.databinding.MenucardSearchBinding,
    private val fragment: MenucardSearchFragment,
) : com.telvinor.android.ui.widget.SearchableToolbar.OnSearchQueryChangeListener {
    override fun onSearchQueryChange(query: String) {
        // Leaving early on an unchanged query avoids running the filter again, a scroll and a
        // duplicate tracking event.
        if (fragment.viewModel.searchFilter.value == query) return
        fragment.viewModel.searchFilter.value = query
        binding.searchList.scrollToPosition(0)
        if (query.isNotBlank()) fragment.trackProductKeywordSearchEvent(query)
    }
}
