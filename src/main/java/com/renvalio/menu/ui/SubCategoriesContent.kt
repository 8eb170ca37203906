/*
 * Composable content that draws the subcategory list and sends its filter and category callbacks
 * back to the owning fragment.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.ui.subcategories.composable.SubCategories

internal class SubCategoriesContent(
    private val fragment: MenuCategoryFragment,
    private val list: List<DisplayCategory>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        SubCategories(
            categories = list,
            onFilterSelected = remember(fragment) { FilterSelectedFunction(fragment) },
            onCategorySelected = remember(fragment) { CategorySelectedFunction(fragment) },
            modifier = Modifier,
        )
}
