// What the item selector's list and buttons show for the displayed item and the user's choices.
package displaymodels

/** One row of the item selector's list. */
sealed interface ItemSelectorRow {
    data class Header(val item: DisplayItem) : ItemSelectorRow
    data class Choice(val customisation: Customisation, val selectedCount: Int, val isMissing: Boolean) : ItemSelectorRow
    data class Option(val option: SelectionItem, val isSelected: Boolean, val isSingleChoice: Boolean) : ItemSelectorRow
    object Notes : ItemSelectorRow
    object Error : ItemSelectorRow
}

/** The item with its chosen options; [missingChoiceIds] are the required choices the user was told to fill. */
data class ItemSelectorData(val item: DisplayItem, val selected: List<SelectionItem>, val missingChoiceIds: Set<String>) {
    val rows: List<ItemSelectorRow> = buildList {
        add(ItemSelectorRow.Header(item))
        if (item.displayFallbackError) {
            add(ItemSelectorRow.Error)
            return@buildList
        }
        item.customisations.forEach { customisation ->
            add(ItemSelectorRow.Choice(customisation, selected.count { it.groupId == customisation.id }, customisation.id in missingChoiceIds))
            customisation.options.forEach { option -> add(ItemSelectorRow.Option(option, selected.any { it.id == option.id }, customisation.maxChoices == 1)) }
        }
        add(ItemSelectorRow.Notes)
    }

    fun positionOf(choiceId: String) = rows.indexOfFirst { it is ItemSelectorRow.Choice && it.customisation.id == choiceId }
}

/** The buttons: the quantity and its limit, the price of that many with the chosen options, and whether it updates a basket line. */
data class ItemSelectorButtonData(val quantity: Int, val maxQuantity: Int, val totalPrice: Double, val isUpdate: Boolean, val isEnabled: Boolean)

/** The title of a free item's selector. */
data class FreeItemSelectorTitle(val value: String?)
