/*
 * The menu's landing page for the restaurant its EXTRA_RESTAURANT_ID argument names: the menu's
 * categories as showcase entries that open the category's screen, the share and group-ordering
 * actions, and the basket tray (the group's tray in a group order) with its top-up prompt. Screens
 * it opens replace it in the activity's menu_container.
 */
package com.renvalio.menu.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory
import com.renvalio.menu.viewmodel.MenuViewModel
import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import menudelegates.UpdateAllowSetForGridRestaurants
import menuevents.LoadMenu
import menuevents.OpenGroupOrdering
import menumodel.CategoryOfferMessage
import menumodel.DisplayBasketTray
import money.MoneyFormatter
import theme.AppTheme

@AndroidEntryPoint(Fragment::class)
class MenuLandingPageFragment : Hilt_MenuLandingPageFragment() {

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var allowSetGridRestaurantsUpdater: UpdateAllowSetForGridRestaurants

    @Inject
    lateinit var eventLogger: EventLogger

    /** The activity's menu view model, shared with the category screens the page opens. */
    private val menuViewModel: MenuViewModel by activityViewModels()

    /**
     * Read from the arguments on each access. A missing id gives an empty string, which then goes
     * to LoadMenu, the share link and the category screens.
     */
    private val restaurantId get() = requireArguments().getString("EXTRA_RESTAURANT_ID").orEmpty()

    /**
     * Compose state, so the tray's ComposeView recomposes whenever the observer stores a new tray.
     */
    private var tray by mutableStateOf<DisplayBasketTray?>(null)

    /**
     * Set by hideBasketTray and never cleared here, so the tray stays hidden for the rest of this
     * fragment instance.
     */
    private var trayHidden by mutableStateOf(false)

    /**
     * Set only between onCreateView and onDestroyView, so a showcase update that arrives without a
     * view finds null and is dropped.
     */
    private var categoryList: LinearLayout? = null

    fun getViewModel(): MenuViewModel = menuViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val categories = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { categoryList = it }
        val actions = LinearLayout(context).apply {
            addView(Button(context).apply { setText(R.string.menu_share); setOnClickListener { startShareIntent(menuLink()) } })
            addView(Button(context).apply { setText(R.string.group_order_create_title); setOnClickListener { handleGroupOrderingClickEvent() } })
        }
        // BasketTray reads tray and trayHidden, so this view updates without being rebuilt.
        val trayView = ComposeView(context).apply { setContent { AppTheme { BasketTray() } } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(actions)
            // Zero height with weight 1 gives the scrolling category list whatever space the
            // actions row and the tray leave.
            addView(ScrollView(context).apply { addView(categories) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(trayView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends these observers at onDestroyView. They are
        // registered again when the view comes back from the back stack.
        menuViewModel.showcaseCategoriesData.observe(viewLifecycleOwner) { showShowcase(it) }
        menuViewModel.displayBasketTrayData.observe(viewLifecycleOwner) { tray = it }
        // The group's tray opens its group order.
        menuViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            (event?.getContentIfNotHandled() as? OpenGroupOrdering)?.let { openScreen(GroupOrderingFragment.newInstance(it.groupOrderArgs)) }
        }
        // Sent on every onViewCreated, so returning from a category screen dispatches LoadMenu
        // again.
        menuViewModel.dispatchUiEvent(LoadMenu(restaurantId))
    }

    override fun onDestroyView() {
        categoryList = null
        super.onDestroyView()
    }

    /** One entry per category; a tap opens it. */
    private fun showShowcase(categories: List<MenuShowcaseCategory>) {
        val list = categoryList ?: return
        // Cleared first so each new emission replaces the entries instead of adding to them.
        list.removeAllViews()
        // position is the category's index and goes to tracking; the third entry reports 2.
        categories.forEachIndexed { position, category ->
            list.addView(TextView(requireContext()).apply {
                text = category.name
                textSize = 18f
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    goToShowcaseCategory(category, MenuOriginTracking("landing_page"), SnowplowCarouselTrackingData("menu_showcase", position), category.name)
                }
            })
        }
    }

    @androidx.compose.runtime.Composable
    private fun BasketTray() {
        // Nothing is drawn while the tray is null, dismissed or hidden.
        val shown = tray?.takeIf { !it.isDismissed && !trayHidden } ?: return
        // A group tray and a regular tray render differently; the top-up overlay below is drawn
        // for either kind.
        if (shown.isGroup) GroupBasketTrayContent(shown, this).renderGroupBasketTray() else renderBasketTray(shown, this)
        shown.topUpOverlay?.let { renderBasketTopUpOverlay(it, this) }
    }

    private fun menuLink() = "renvalio://menu/$restaurantId"

    /** Offers [link] to the apps the device shares with. */
    fun startShareIntent(link: String) {
        // Wrapped in a chooser titled with the share string, so the user picks the target app each
        // time.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(share, getString(R.string.menu_share)))
    }

    /** Starts a group order at this restaurant; the host names themselves on its first screen. */
    fun handleGroupOrderingClickEvent() {
        // The host name is passed empty, so the create screen opens with an empty name field. Its
        // Create button stays disabled until a name is typed.
        val restaurantName = requireArguments().getString("EXTRA_RESTAURANT_NAME").orEmpty()
        openScreen(GroupOrderingFragment.newCreateInstance(CreateGroupOrderParams(restaurantId, restaurantName, "")))
    }

    /**
     * Hides the tray until this fragment is recreated; nothing here shows it again.
     */
    fun hideBasketTray() {
        trayHidden = true
    }

    /** Opens the showcase's [showcaseCategory] as its category screen, titled [name]. */
    fun goToShowcaseCategory(
        showcaseCategory: MenuShowcaseCategory,
        menuOriginTracking: MenuOriginTracking,
        snowplowTrackingData: SnowplowCarouselTrackingData,
        name: String,
    ) {
        // One log line carries the category id, the origin, the carousel name and the position.
        eventLogger.log(
            "menu_showcase_category_clicked id=${showcaseCategory.id} origin=${menuOriginTracking.origin} " +
                "carousel=${snowplowTrackingData.carouselName} position=${snowplowTrackingData.position}",
        )
        // Only the category id, name, item ids and restaurant id come from this page; every other
        // argument is a fixed value.
        openScreen(
            MenuCategoryFragment.newInstance(
                showcaseCategory.id, "", name, showcaseCategory.itemIds, false, false, CategoryOfferMessage.None, "", restaurantId, "", false, 0,
            ),
        )
    }

    /**
     * replace destroys this page's view, and addToBackStack lets back restore it. Restoring runs
     * onCreateView and onViewCreated again.
     */
    private fun openScreen(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.menu_container, fragment)
            .addToBackStack("root_fragment")
            .commit()
    }
}
