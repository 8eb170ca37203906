/*
 * Shows search results in the platform's two-line list item, with the name on the first line and
 * the cuisines joined by commas on the second. ListAdapter diffs each new list through Diff,
 * matching items by id and redrawing them when they differ. A tap reports the item's current
 * position and restaurant to onClick.
 */
package com.telvinor.restaurantlistui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.core.restaurantlist.RestaurantListCard

/** The restaurants a search found: name and cuisines; a tap gives [onClick] the position and the restaurant. */
class RestaurantSearchAdapter(
    private val onClick: (Int, RestaurantListCard.Restaurant) -> Unit,
) : ListAdapter<RestaurantListCard.Restaurant, RestaurantSearchAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val cuisines: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val restaurant = getItem(position)
        holder.name.text = restaurant.name
        // For example, cuisines [Pizza, Pasta] show as "Pizza, Pasta", and an empty list shows
        // empty text.
        holder.cuisines.text = restaurant.cuisines.joinToString(", ")
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than bind time, so moves after binding are
            // respected. A holder being removed reports NO_POSITION, and that tap is ignored.
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onClick(it, getItem(it)) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<RestaurantListCard.Restaurant>() {
        override fun areItemsTheSame(old: RestaurantListCard.Restaurant, new: RestaurantListCard.Restaurant) = old.id == new.id

        override fun areContentsTheSame(old: RestaurantListCard.Restaurant, new: RestaurantListCard.Restaurant) = old == new
    }
}
