/*
 * Inflates fragment_menu_category and looks up all its views once, at construction, in declaration
 * order. The category's toolbar and texts are plain Android views, and the offer banner, search
 * bar, sub-category bar and basket tray are ComposeViews. The items list is a RecyclerView, and
 * the empty state is wrapped in a nested class with its own lookup. Every id must exist with the
 * declared type, or construction throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R

/** View binding of layout fragment_menu_category. */
class FragmentMenuCategoryBinding private constructor(val root: View) {
    /**
     * Takes the empty_state view as a LinearLayout; if the layout defines it as another type, the
     * lookup throws ClassCastException.
     */
    class EmptyState(val root: LinearLayout) {
        /**
         * Searched only under the empty state's root, so another empty_message elsewhere in the
         * fragment can't be picked up.
         */
        val emptyMessage: TextView = root.findViewById(R.id.empty_message)
    }

    val categoryToolbar: Toolbar = root.findViewById(R.id.category_toolbar)
    val parentCategoryTitle: TextView = root.findViewById(R.id.parent_category_title)
    val categoryTitle: TextView = root.findViewById(R.id.category_title)
    val categoryDescription: TextView = root.findViewById(R.id.category_description)
    val categoryOfferText: TextView = root.findViewById(R.id.category_offer_text)
    val offerBanner: ComposeView = root.findViewById(R.id.offer_banner)
    val menuSearchBar: ComposeView = root.findViewById(R.id.menu_search_bar)
    val subCategoriesBar: ComposeView = root.findViewById(R.id.sub_categories_bar)
    val itemsCount: TextView = root.findViewById(R.id.items_count)
    val basketCoordinator: CoordinatorLayout = root.findViewById(R.id.basket_coordinator)
    val categoryItemsList: RecyclerView = root.findViewById(R.id.category_items_list)
    /**
     * The only field built from a nested lookup; its view must exist, or the null passed to
     * EmptyState throws here.
     */
    val emptyState = EmptyState(root.findViewById(R.id.empty_state))
    val basketTray: ComposeView = root.findViewById(R.id.basket_tray)

    companion object {
        // When attachToParent is true, inflate returns parent, so root is the parent and every
        // lookup searches its whole subtree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMenuCategoryBinding(inflater.inflate(R.layout.fragment_menu_category, parent, attachToParent))
    }
}
