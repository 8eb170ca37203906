package productui

import javax.inject.Inject
import menumodel.DisplaySearchItem

/** A menu item's texts as its row shows them. */
data class ItemProductUiModel(val name: String, val description: String, val price: String)

class ItemProductUiModelFactory @Inject constructor() {
    fun create(item: DisplaySearchItem) = ItemProductUiModel(item.name, item.description, item.price)
}
