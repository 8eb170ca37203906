/*
 * Binds product groups to menu rows. Each row shows the name, prefixed by how many basket lines
 * match the group's sizes. It shows the first size's price in the country's currency, and its add
 * button puts one of that first size into the basket. Subclasses set what a row tap does by
 * overriding onProductClicked. The basket and isGroceryPartnerClosed are read only while a row
 * binds, so a change shows once the rows are rebound.
 */
package com.telvinor.android.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.menu.uimodel.ProductState
import java.text.NumberFormat
import java.util.Locale

/** The menu's product groups, each with its first size's price, how many are in the basket and an add button. */
abstract class BaseProductAdapter(
    private val country: Country,
    private val addToBasket: (Product, Int) -> Unit,
    var productState: ProductState,
) : ListAdapter<ProductGroup, BaseProductAdapter.ProductViewHolder>(DIFF) {
    var menu: Menu? = null
    var basket: LiveData<Basket>? = null
    var isGroceryPartnerClosed = false

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.productName)
        val price: TextView = view.findViewById(R.id.productPrice)
        val add: View = view.findViewById(R.id.productAdd)
    }

    /** A tap on the product at [position]. */
    protected open fun onProductClicked(position: Int, productGroup: ProductGroup) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucard_product, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val group = getItem(position)
        // first() throws for a group with no sizes; the shown price and the add button both use
        // this one size.
        val size = group.sizes.first()
        // Counts basket lines whose id matches any size of the group, e.g. two lines of size A and
        // one of size B give "3 x Pizza"; a null basket or value counts 0.
        val inBasket = basket?.value?.products.orEmpty().count { product -> group.sizes.any { it.id == product.id } }
        holder.name.text = if (inBasket > 0) "$inBasket x ${group.name}" else group.name
        // A locale with only a country makes NumberFormat use that country's currency and symbol.
        holder.price.text = NumberFormat.getCurrencyInstance(Locale("", country.isoCode.uppercase())).format(size.price)
        // The button is disabled rather than hidden, so closed rows still show their price.
        holder.add.isEnabled = !isGroceryPartnerClosed
        holder.add.setOnClickListener { addToBasket(Product(size.id), 1) }
        holder.itemView.setOnClickListener { onProductClicked(holder.adapterPosition, group) }
    }

    private companion object {
        /**
         * Rows are matched by group id, and redrawn only when data class equality finds a change.
         */
        val DIFF = object : DiffUtil.ItemCallback<ProductGroup>() {
            override fun areItemsTheSame(oldItem: ProductGroup, newItem: ProductGroup) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProductGroup, newItem: ProductGroup) = oldItem == newItem
        }
    }
}
