package productui

import displaymodels.DisplayItem
import javax.inject.Inject
import menumodel.DisplaySearchItem
import money.MoneyFormatter

/** A menu item's texts as its row shows them. */
data class ItemProductUiModel(val name: String, val description: String, val price: String)

class ItemProductUiModelFactory @Inject constructor(private val moneyFormatter: MoneyFormatter) {
    fun create(item: DisplaySearchItem) = ItemProductUiModel(item.name, item.description, item.price)

    /** A category's product, its price in the app's currency. */
    fun create(item: DisplayItem) = ItemProductUiModel(item.name, item.description, moneyFormatter.format(item.price))
}
