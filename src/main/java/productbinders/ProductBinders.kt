// A menu item's row in a list or a card in a grid, and the binding of an item into either.
package productbinders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import productui.ItemProductUiModel

/** The views of one item: its texts and its quantity buttons. */
class ProductViews(val root: View, val name: TextView, val description: TextView, val price: TextView, val inBasket: TextView, val remove: Button, val add: Button)

private fun productViews(parent: ViewGroup, orientation: Int): ProductViews {
    val context = parent.context
    val texts = LinearLayout(context).apply { this.orientation = LinearLayout.VERTICAL }
    val name = TextView(context).also(texts::addView)
    val description = TextView(context).also(texts::addView)
    val price = TextView(context).also(texts::addView)
    val inBasket = TextView(context).also(texts::addView)
    val remove = Button(context).apply { text = "−" }
    val add = Button(context).apply { text = "+" }
    val root = LinearLayout(context).apply {
        this.orientation = orientation
        gravity = Gravity.CENTER_VERTICAL
        setPadding(24, 16, 24, 16)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(texts, LinearLayout.LayoutParams(if (orientation == LinearLayout.HORIZONTAL) 0 else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(LinearLayout(context).apply { addView(remove); addView(add) })
    }
    return ProductViews(root, name, description, price, inBasket, remove, add)
}

/** An item as a row of the list. */
class ListProductBinder @Inject constructor() {
    fun create(parent: ViewGroup) = productViews(parent, LinearLayout.HORIZONTAL)
}

/** An item as a card of the grid. */
class GridProductBinder @Inject constructor() {
    fun create(parent: ViewGroup) = productViews(parent, LinearLayout.VERTICAL)
}

/** Fills an item's views; a tap opens the item, the buttons set its quantity in the basket one lower or higher. */
class ItemBinder @Inject constructor() {
    fun bind(views: ProductViews, model: ItemProductUiModel, inBasket: String?, quantity: Int, onOpen: () -> Unit, onQuantity: (Int) -> Unit) {
        views.name.text = model.name
        views.description.text = model.description
        views.description.visibility = if (model.description.isEmpty()) View.GONE else View.VISIBLE
        views.price.text = model.price
        views.inBasket.text = inBasket
        views.inBasket.visibility = if (inBasket == null) View.GONE else View.VISIBLE
        views.remove.visibility = if (quantity > 0) View.VISIBLE else View.GONE
        views.root.setOnClickListener { onOpen() }
        views.remove.setOnClickListener { onQuantity(quantity - 1) }
        views.add.setOnClickListener { onQuantity(quantity + 1) }
    }
}
