// The menu category's list: its products as rows or grid cards, and the placeholders shown while they load.
package categoryadapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basketui.ProductInBasketUiFactory
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.media.ImageLoader
import com.telvinor.android.R
import displaymodels.DisplayItem
import energylabel.LogEnergyLabel
import iconography.IconographyFormatterFactory
import productbinders.GridProductBinder
import productbinders.ItemBinder
import productbinders.ListProductBinder
import productui.ItemProductUiModelFactory

/**
 * The category's products, as grid cards when the list lays out a grid: a tap opens a product, its
 * plus button adds one to the basket and its minus button takes one out. An item that failed to load
 * shows as a row with a retry button.
 */
class CategoryAdapter(
    private val itemBinder: ItemBinder,
    private val itemProductUiModelFactory: ItemProductUiModelFactory,
    imageLoader: ImageLoader,
    imageProvider: ImageProvider,
    private val gridProductBinder: GridProductBinder,
    private val listProductBinder: ListProductBinder,
    restaurantId: String,
    private val onProductClick: (DisplayItem, Int) -> Unit,
    private val onRetry: () -> Unit,
    iconographyFormatFactory: IconographyFormatterFactory,
    private val onQuickAdd: (DisplayItem, Int) -> Unit,
    private val productInBasketUiFactory: ProductInBasketUiFactory,
    isJetPlusExclusiveOfferVisibleFeatureEnabled: Boolean,
    logEnergyLabel: LogEnergyLabel,
    private val onQuickRemove: (DisplayItem, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds either a grid card or a list row. Which one is fixed in onCreateViewHolder from the
     * parent's layout manager.
     */
    private class ProductHolder(val views: productbinders.ProductViews) : RecyclerView.ViewHolder(views.root)
    private class ErrorHolder(root: View, val retry: Button) : RecyclerView.ViewHolder(root)

    /**
     * Replaced whole on each submit; the positions passed to the callbacks index into this list.
     */
    private var items: List<DisplayItem> = emptyList()

    /**
     * notifyDataSetChanged rebinds every row without diffing, so each submit redraws the whole
     * list.
     */
    fun submitItems(items: List<DisplayItem>, isMenuItemProductComposeVersionFeatureEnabled: Boolean) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * An item flagged displayFallbackError gets the retry row instead of a product card, so one
     * list can mix both kinds.
     */
    override fun getItemViewType(position: Int) = if (items[position].displayFallbackError) TYPE_ERROR else TYPE_PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The error row is built in code: a centred message above a retry button, full width and
        // as tall as its content.
        if (viewType == TYPE_ERROR) {
            val retry = Button(parent.context).apply { setText(R.string.search_retry) }
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(context).apply { setText(R.string.category_item_error) })
                addView(retry)
            }
            return ErrorHolder(root, retry)
        }
        // Card or row is chosen when a holder is created, so changing the layout manager later
        // needs fresh holders. A parent that is not a RecyclerView gets list rows.
        val isGrid = (parent as? RecyclerView)?.layoutManager is GridLayoutManager
        return ProductHolder(if (isGrid) gridProductBinder.create(parent) else listProductBinder.create(parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Listeners are set on every bind, so a recycled holder calls back with its current item
        // and bind-time position. A quantity change is compared with the item's current quantity.
        // For example, 2 to 3 calls onQuickAdd, while any other value, including 2 to 2, calls
        // onQuickRemove.
        when (holder) {
            is ErrorHolder -> holder.retry.setOnClickListener { onRetry() }
            is ProductHolder -> itemBinder.bind(
                holder.views,
                itemProductUiModelFactory.create(item),
                productInBasketUiFactory.create(holder.itemView.resources, item.quantity),
                item.quantity,
                onOpen = { onProductClick(item, position) },
                onQuantity = { quantity -> if (quantity > item.quantity) onQuickAdd(item, position) else onQuickRemove(item, position) },
            )
        }
    }

    /**
     * View type ids. Any two distinct values work as long as getItemViewType and
     * onCreateViewHolder agree on them.
     */
    private companion object {
        const val TYPE_PRODUCT = 0
        const val TYPE_ERROR = 1
    }
}

/** Grey rows standing in for the products while they load. */
class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Always six rows, whatever the final product count turns out to be.
     */
    override fun getItemCount() = PLACEHOLDER_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        View(parent.context).apply {
            setBackgroundColor(0x11000000)
            // Sizes are given in dp and turned into pixels by the screen density. For example, a
            // density of 2.0 gives a 144 px row with a 16 px gap below it.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (72 * parent.resources.displayMetrics.density).toInt())
                .apply { bottomMargin = (8 * parent.resources.displayMetrics.density).toInt() }
        },
    ) {}

    /**
     * Every placeholder looks the same, so binding has nothing to set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    private companion object {
        const val PLACEHOLDER_COUNT = 6
    }
}
