/*
 * Wraps the view inflated from fragment_menu_search and looks up its toolbar, result list, basket
 * views and three grouped sections once, when the binding is built. Callers can get a binding only
 * through inflate. The grouped sections search the same root as the top-level fields, so their ids
 * may sit anywhere in that tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.ui.SearchOverlay
import com.telvinor.android.R

/** View binding of layout fragment_menu_search. */
class FragmentMenuSearchBinding private constructor(val root: View) {
    /**
     * The error state's container and its retry button.
     */
    class ErrorLayout(root: View) {
        val errorContainer: LinearLayout = root.findViewById(R.id.error_container)
        val retryButton: Button = root.findViewById(R.id.retry_button)
    }

    class NoResultsLayout(root: View) {
        val noResultsContainer: LinearLayout = root.findViewById(R.id.no_results_container)
        val backToMenuButton: Button = root.findViewById(R.id.back_to_menu_button)
    }

    class SearchOverlayLayout(root: View) {
        val searchOverlay: SearchOverlay = root.findViewById(R.id.search_overlay)
    }

    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val errorLayout = ErrorLayout(root)
    val noResultsLayout = NoResultsLayout(root)
    val searchOverlayLayout = SearchOverlayLayout(root)
    val searchResultsList: RecyclerView = root.findViewById(R.id.search_results_list)
    val basketTray: ComposeView = root.findViewById(R.id.basket_tray)
    val basketCoordinator: CoordinatorLayout = root.findViewById(R.id.basket_coordinator)

    companion object {
        // attachToParent goes straight to LayoutInflater.inflate; with a parent and true, inflate
        // returns the parent, so root is then the parent rather than the layout's own top view.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMenuSearchBinding(inflater.inflate(R.layout.fragment_menu_search, parent, attachToParent))
    }
}
