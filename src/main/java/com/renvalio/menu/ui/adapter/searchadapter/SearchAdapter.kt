/*
 * Turns the search results into RecyclerView rows. submitItems swaps in a whole new list and
 * redraws every row. onCreateViewHolder builds either a grid card or a list row, depending on the
 * layout fixed at construction. onBindViewHolder builds the item's product and basket UI models
 * and hands them, with two callbacks, to the item binder. A tap reports the item and its bind
 * position, and the quantity buttons report the item and the value the binder passes.
 */
package com.renvalio.menu.ui.adapter.searchadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basketui.ProductInBasketUiFactory
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.media.ImageLoader
import energylabel.LogEnergyLabel
import iconography.IconographyFormatterFactory
import menumodel.DisplaySearchItem
import productbinders.GridProductBinder
import productbinders.ItemBinder
import productbinders.ListProductBinder
import productbinders.ProductViews
import productui.ItemProductUiModelFactory

/** The search's items in the order the list shows them: each item once. */
fun toSearchAdapterItems(items: List<DisplaySearchItem>): List<DisplaySearchItem> = items.distinctBy { it.id }

/** The matching items as list rows or grid cards; a tap opens an item, its buttons change its quantity in the basket. */
class SearchAdapter(
    private val itemBinder: ItemBinder,
    imageLoader: ImageLoader,
    imageProvider: ImageProvider,
    private val gridProductBinder: GridProductBinder,
    private val listProductBinder: ListProductBinder,
    searchRestaurantId: String,
    private val onSearchItemClick: (DisplaySearchItem, Int) -> Unit,
    onRetry: () -> Unit,
    private val isGridLayout: Boolean,
    iconographyFormatFactory: IconographyFormatterFactory,
    private val onSearchItemInBasketClick: (DisplaySearchItem, Int) -> Unit,
    private val productInBasketUiFactory: ProductInBasketUiFactory,
    private val itemProductUiModelFactory: ItemProductUiModelFactory,
    logEnergyLabel: LogEnergyLabel,
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {
    /**
     * Holds the views the binder made; their root is the row the RecyclerView recycles.
     */
    class ViewHolder(val views: ProductViews) : RecyclerView.ViewHolder(views.root)

    private var items: List<DisplaySearchItem> = emptyList()

    /**
     * Replaces the whole list and redraws all rows with notifyDataSetChanged, so no row is
     * animated on its own.
     */
    fun submitItems(items: List<DisplaySearchItem>, isMenuItemProductComposeVersionFeatureEnabled: Boolean, isJetPlusExclusiveOfferVisibleFeatureEnabled: Boolean) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Empties the list, leaving zero rows.
     */
    fun clear() = submitItems(emptyList(), false, false)

    override fun getItemCount() = items.size

    /**
     * viewType is not consulted. Every row is a grid card when isGridLayout was true at
     * construction, and a list row otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(if (isGridLayout) gridProductBinder.create(parent) else listProductBinder.create(parent))

    /**
     * The position is captured at bind time and passed to onSearchItemClick. The basket UI model
     * is built from the row's resources and the item's current quantity.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        itemBinder.bind(
            holder.views,
            itemProductUiModelFactory.create(item),
            productInBasketUiFactory.create(holder.itemView.resources, item.quantity),
            item.quantity,
            onOpen = { onSearchItemClick(item, position) },
            onQuantity = { onSearchItemInBasketClick(item, it) },
        )
    }
}
