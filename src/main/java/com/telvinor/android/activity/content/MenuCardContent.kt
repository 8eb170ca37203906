/*
 * Hosts the menu search as a child fragment in a bare container. The search is created the first
 * time it is shown, and after that it is only shown or hidden. Both detail entry points open the
 * same bottom sheet dialog, listing a product group and its sizes.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.domain.menu.model.ProductGroup

/** The menu card's content: shows and hides the menu search, and a product's details in a bottom sheet. */
class MenuCardContent : Fragment() {
    /**
     * The generated id gives the child fragment's add() a container id to target.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    /**
     * The fragment is found by tag, so one the child manager restored is reused, not added twice.
     */
    fun setMenucardSearchVisible(visible: Boolean) {
        val search = childFragmentManager.findFragmentByTag(SEARCH)
        val transaction = childFragmentManager.beginTransaction()
        when {
            // requireView throws if this is called before the view exists or after it is
            // destroyed.
            search == null && visible -> transaction.add(requireView().id, MenucardSearchFragment(), SEARCH)
            // Hiding before the first show does nothing.
            search == null -> return
            visible -> transaction.show(search)
            else -> transaction.hide(search)
        }
        // commit runs later, so a lookup by tag straight after a first add may not find the
        // fragment yet.
        transaction.commit()
    }

    fun showGroceryItemDetails(productGroup: ProductGroup) = showDetails(productGroup)

    fun showFoodInformationBottomSheet(imageView: ImageView, productGroup: ProductGroup) = showDetails(productGroup)

    private fun showDetails(productGroup: ProductGroup) = BottomSheetDialog(requireContext()).apply {
        // There is one line for the group's name, then one line per size: its name, a space and
        // its price. A group with no sizes shows its name alone.
        setContentView(TextView(context).apply { text = (listOf(productGroup.name) + productGroup.sizes.map { "${it.name} ${it.price}" }).joinToString("\n") })
    }.show()

    private companion object {
        const val SEARCH = "menucard_search"
    }
}
