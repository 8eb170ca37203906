package com.renvalio.menu.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import menumodel.DisplayCategory
import text.resolve

/**
 * The category's sub-categories as a row of chips: a chip of a sub-category with sub-categories of
 * its own opens it, any other chip filters the list to it (or, when selected, back to all).
 */
@Composable
internal fun SubCategoriesRow(
    displayCategories: List<DisplayCategory>,
    onCategoryClick: (DisplayCategory) -> Unit,
    onCategoryToggle: (DisplayCategory, Boolean) -> Unit,
) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        displayCategories.forEach { category ->
            when {
                category.hasSubCategories -> OutlinedButton(onClick = { onCategoryClick(category) }) { Text(category.name.resolve()) }
                category.isSelected -> Button(onClick = { onCategoryToggle(category, false) }) { Text(category.name.resolve()) }
                else -> OutlinedButton(onClick = { onCategoryToggle(category, true) }) { Text(category.name.resolve()) }
            }
        }
    }
}
