/*
 * Shows one menu category, or the highlights view when built by newHighlightsInstance, as a list
 * or grid of products with titles, offer text, a sub-category bar, a basket tray and snackbars.
 * onActivityCreated reads the argument bundle written by the companion factories, builds the view
 * binders and adapter, sends a first LoadCategory or stored ToggleSubCategory to the
 * activity-scoped MenuViewModel, and then subscribes to its LiveData streams. User actions travel
 * one way as MenuUiEvents dispatched to the view model. State and one-shot events come back
 * through observers that drive CategoryViewBinder, which calls the CategoryView methods here. The
 * view binding exists only between onCreateView and onDestroyView, and sub-category toggles are
 * written back into the arguments so that a recreated fragment replays them.
 */
package com.renvalio.menu.ui

import addressautocomplete.ResultDestination
import addressautocomplete.registerAddressAutocomplete
import addressautocompleteargs.AddressAutocompleteArgs
import locationsearch.LocationSearch
import basketui.ProductInBasketUiFactory
import categoryadapters.CategoryAdapter
import categoryadapters.PlaceholderAdapter
import categoryui.BasketSelector
import viewbinders.BasketTrayViewBinder
import categoryui.CategoryView
import categoryui.CategoryViewBinder
import categoryui.ResolveCategoryOffer
import crashlogging.CrashLogger
import databinding.FragmentMenuCategoryBinding
import decorations.GridItemDecoration
import snackbarstyle.showStyled
import energylabel.LogEnergyLabel
import com.renvalio.utilities.livedata.SingleLiveEvent
import feedback.performFeedback
import feedbacktype.FeedbackType
import iconography.IconographyFormatterFactory
import menuanalytics.MenuAnalyticsEvents
import grouporder.DisplayErrorDialogDelegate
import menudelegates.MenuEventsObserver
import menudelegates.UpdateAllowSetForGridRestaurants
import consent.SensitiveInformationConsentDialogOrigin
import menudialogs.MenuDialogs
import dialogs.DialogManager
import menudialogs.PreorderExperienceDialog
import consent.SensitiveInformationConsentDialogUiDelegate
import menuevents.AddToBasket
import menuevents.AddressSelected
import menuevents.ShowBasketSnackbar
import menuevents.DispatchUiEvent
import events.ShowMessageShown
import menuevents.GroupActivationChanged
import menuevents.ShowItemRemovedSnackbar
import menuevents.LoadCategory
import menuevents.MenuUiEvent
import menuevents.NavigateBack
import events.GroupOrderNavigationEvent
import menuevents.OpenAddressAutocomplete
import events.OpenLocationSearch
import menuevents.OpenGroupOrdering
import menuevents.OpenMenuSearch
import menuevents.OpenPromo
import menuevents.OpenSubCategory
import menuevents.ProductClicked
import menuevents.RetryLoading
import menuevents.SearchClicked
import menuevents.SensitiveInfoConsentGiven
import events.ShowItemSelector
import menuevents.ShowOrderingDialog
import menuevents.ShowMessageSnackbar
import menuevents.ShowPreorderExperience
import menuevents.ShowPreorderInfo
import menuevents.ShowSensitiveInfoConsent
import menuevents.SearchSnackbarEvent
import menuevents.TempOffline
import menuevents.TempOfflineAcknowledged
import menuevents.ToggleSubCategory
import menuevents.TrackCategoryClick
import menuevents.UndoItemRemoval
import menuevents.UpdateAllowSet
import menucommon.snack
import com.telvinor.android.R
import menulogging.MenuLogger
import menumodel.BasketItemAction
import menumodel.CategoryClick
import menumodel.CategoryOfferMessage
import menumodel.CategoryScreenState
import menumodel.DisplayBasketTray
import menumodel.DisplayCategory
import displaymodels.DisplayItem
import menumodel.DisplayTopUpOverlay
import menumodel.MenuOrigin
import menumodel.ProductAction
import categoryui.MenuCalorieIntakeMessageResolver
import androidx.core.view.updatePadding
import destinations.Destination
import navigation.Navigator
import observers.EmptyObserver
import productbinders.GridProductBinder
import productbinders.ItemBinder
import productbinders.ListProductBinder
import productui.ItemProductUiModelFactory
import promo.PromoDestination
import screentitle.ScreenTitle
import screentitle.TitleHost
import searchbar.MenuSearchBar
import theme.AppTheme
import text.resolve
import viewvisibility.hide
import viewvisibility.show

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.experiment.fullstack.ExperimentFeature
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.media.ImageLoader
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.ui.basketpage.BasketFragment
import com.renvalio.menu.ui.widget.MenuItemDividerDecoration
import com.renvalio.menu.viewmodel.MenuViewModel
import com.renvalio.menu.viewmodel.MenuItemsViewModel

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Implements CategoryView so the CategoryViewBinder built with this fragment can call back into
 * its views. It implements BasketSelector for the basket tray content and
 * MenuEventsObserver.Callback for the observer registered during setup.
 */
@AndroidEntryPoint(Fragment::class)
class MenuCategoryFragment : Hilt_MenuCategoryFragment(), CategoryView, BasketSelector, MenuEventsObserver.Callback {

    @Inject
    lateinit var itemBinder: ItemBinder

    @Inject
    lateinit var listProductBinder: ListProductBinder

    @Inject
    lateinit var gridProductBinder: GridProductBinder

    @Inject
    lateinit var itemProductUiModelFactory: ItemProductUiModelFactory

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var imageProvider: ImageProvider

    @Inject
    lateinit var menuCalorieIntakeMessageResolver: MenuCalorieIntakeMessageResolver

    @Inject
    lateinit var menuLogger: MenuLogger

    @Inject
    lateinit var iconographyFormatFactory: IconographyFormatterFactory

    @Inject
    lateinit var resolveCategoryOffer: ResolveCategoryOffer

    @Inject
    lateinit var sensitiveInformationConsentDialogUiDelegate: SensitiveInformationConsentDialogUiDelegate

    @Inject
    lateinit var productInBasketUiFactory: ProductInBasketUiFactory

    @Inject
    lateinit var updateAllowSetForGridRestaurants: UpdateAllowSetForGridRestaurants

    /**
     * Handed to CategoryViewBinder. Its isFeatureEnabled() is also read once when the adapter is
     * built, so that adapter never sees a later change in the flag.
     */
    @Inject
    lateinit var appJetPlusExclusiveOfferVisibleFeature: ExperimentFeature

    @Inject
    lateinit var preorderExperienceDialog: PreorderExperienceDialog

    @Inject
    lateinit var logEnergyLabel: LogEnergyLabel

    /**
     * Built in onActivityCreated. showDisplayItems puts it back on the list whenever
     * showPlaceholder has swapped in the placeholder adapter.
     */
    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var viewBinder: CategoryViewBinder

    private lateinit var basketTrayViewBinder: BasketTrayViewBinder

    private lateinit var categoryItemIds: List<String>

    /**
     * Scoped to the activity, so every category fragment on the back stack shares one view model
     * and its LiveData streams.
     */
    internal val viewModel: MenuViewModel by activityViewModels()

    /** The activity's item loader, which the item selector opened for a product shows. */
    private val menuItemsViewModel: MenuItemsViewModel by activityViewModels()

    private lateinit var addressAutoCompleteDestinationForResult: ResultDestination

    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate

    private var allergenPhone: String = ""

    private var allergenUrl: String = ""

    /**
     * This flag and the ones below keep their defaults until onActivityCreated reads the
     * arguments. The adapter's click lambda reads them at click time, not when the lambda is
     * created.
     */
    private var offerBogof: Boolean = false

    private var offerBogohp: Boolean = false

    private var offerMessage: CategoryOfferMessage = CategoryOfferMessage.None

    private var restaurantId: String = ""

    private var menuOrigin: MenuOrigin = MenuOrigin.DEFAULT

    private var categoryTitle: String = ""

    private var showGridLayout: Boolean = false

    /**
     * Set by toggleSubCategory and cleared by handleCategoryScreenState once an updated list
     * arrives. Without it, every state update would jump the list back to the top.
     */
    private var scrollToTopPending: Boolean = false

    /**
     * Holds the argument level plus one. selectCategory post-increments it, so it can grow while
     * the screen is open.
     */
    private var categoryLevel = 0

    /**
     * Nullable so the view hierarchy is released in onDestroyView. Use binding() where a view must
     * exist.
     */
    private var binding: FragmentMenuCategoryBinding? = null

    /**
     * Created once per fragment instance and reused each time showPlaceholder runs.
     */
    private val placeholderAdapter = PlaceholderAdapter()

    /**
     * Launches in the view's lifecycle scope but repeats on the fragment's lifecycle. The injected
     * action therefore runs again each time the fragment reaches STARTED, until the view is
     * destroyed. The qualified this picks the injected property rather than this method of the
     * same name. Each UpdateAllowSet event launches one more such coroutine.
     */
    private fun updateAllowSetForGridRestaurants() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@MenuCategoryFragment.updateAllowSetForGridRestaurants.invoke()
            }
        }
    }

    /**
     * Only the adapter changes. showDisplayItems restores the category adapter when real items
     * arrive.
     */
    override fun showPlaceholder() {
        binding().categoryItemsList.adapter = placeholderAdapter
    }

    /**
     * Slides in on entry and slides out on pop, with no animation for the outgoing screen. The
     * back-stack entry uses the root_fragment name shared by sub-category and search screens.
     */
    private fun showGroupOrdering(event: OpenGroupOrdering) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.no_anim, R.anim.no_anim, R.anim.slide_out_right)
            .replace(R.id.menu_container, GroupOrderingFragment.newInstance(event.groupOrderArgs))
            .addToBackStack("root_fragment")
            .commit()
    }

    private fun openPromoScreen() = navigator.navigate(requireActivity(), PromoDestination())

    /**
     * Each sub-category level is a new fragment instance on its own back-stack entry. Back
     * therefore returns level by level.
     */
    private fun replaceWithCategory(menuCategoryFragment: MenuCategoryFragment) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.no_anim, R.anim.no_anim, R.anim.slide_out_right)
            .replace(R.id.menu_container, menuCategoryFragment)
            .addToBackStack("root_fragment")
            .commit()
    }

    private fun openAreaSelector(
        areaId: String,
        latitude: Double,
        longitude: Double,
    ) {
        // The area selector starts from the coordinates and area id carried by the event.
        val areaSelectorDestination = LocationSearch(
            LocationSearch.Mode.Coordinates(latitude, longitude, areaId)
        )
        navigator.navigate(requireActivity(), areaSelectorDestination)
    }

    /**
     * Returns early when the LiveData value is null or getContentIfNotHandled yields null. A
     * delivery whose content was already taken causes no navigation.
     */
    private fun handleNavigationEvent(navigationEvent: SingleLiveEvent<out GroupOrderNavigationEvent>?) {
        val event = navigationEvent?.getContentIfNotHandled() ?: return
        when (event) {
            is ShowItemSelector -> {
                showItemSelector(event)
            }

            is OpenLocationSearch -> openAreaSelector(
                areaId = event.areaId(),
                latitude = event.latitude(),
                longitude = event.longitude()
            )

            is OpenPromo -> openPromoScreen()
            is NavigateBack -> navigateBack()
            is OpenMenuSearch -> openMenuSearch(event.restaurantId)
            is ShowOrderingDialog -> MenuDialogs(requireContext(), parentFragmentManager).showOrderingDialog()
            is OpenAddressAutocomplete -> openAddressAutocomplete()
            is ShowSensitiveInfoConsent -> sensitiveInformationConsentDialogUiDelegate.showDialog(
                sensitiveInformationConsentDialogOrigin = SensitiveInformationConsentDialogOrigin.MENU_CATEGORY,
                fragmentManager = parentFragmentManager,
                resources = resources,
                itemActions = event.itemOrigin
            )
            is OpenGroupOrdering -> showGroupOrdering(event)
            is OpenSubCategory -> replaceWithCategory(
                newInstance(
                    categoryId = event.category.id,
                    parentCategoryTitle = categoryTitle,
                    title = event.category.name.resolve(resources),
                    items = event.category.itemIds,
                    offerBogof = event.category.offerBogof,
                    offerBogohp = event.category.offerBogohp,
                    offerMessage = event.category.offerMessage,
                    phoneNumber = event.phoneNumber,
                    restaurantId = restaurantId,
                    restaurantAllergenUrl = event.allergenUrl,
                    showGridLayout = event.showGridLayout,
                    categoryLevel = event.categoryLevel
                )
            )
            is DispatchUiEvent -> viewModel.dispatchUiEvent(event.uiEvent)
            is ShowPreorderExperience -> showPreorderExperienceDialog(event.partnerName)
            is ShowPreorderInfo -> showPreorderInfo()
        }
    }

    /**
     * Binds in a fixed order: menu title first, then the sub-category bar, then the items. The
     * stored offer flags are used here, not values from the state.
     */
    private fun handleCategoryScreenState(categoryScreenStateEvent: SingleLiveEvent<CategoryScreenState>) {
        categoryScreenStateEvent.getContentIfNotHandled()?.let { categoryScreenState ->
            categoryScreenState.category.let { _ ->
                viewBinder.bindMenuTitle(
                    menuTitle = categoryScreenState.menuTitle,
                    offerBogof = offerBogof,
                    offerBogohp = offerBogohp
                )
                setupSubCategoriesBar(categoryScreenState.subCategories)
                viewBinder.bindItems(
                    category = categoryScreenState.category,
                    parentCategory = categoryScreenState.parentCategory,
                    restaurantId = categoryScreenState.restaurantId,
                    displayItems = categoryScreenState.listState.items
                )
            }

            // Scrolls only when a toggle asked for it and the list state reports an update. post
            // defers the scroll until after the current frame, and the flag is cleared at once so
            // later updates keep the scroll position.
            if (categoryScreenState.listState.isUpdated && scrollToTopPending) {
                binding().categoryItemsList.post { scrollToTop() }
                scrollToTopPending = false
            }
        }
    }

    private fun scrollToTop() {
        binding().categoryItemsList.scrollToPosition(0)
    }

    /**
     * Handles three SearchSnackbarEvent kinds. A ShowItemRemovedSnackbar becomes an UndoItemRemoval carrying the
     * removed item, which the snackbar's undo action dispatches. Other kinds, and already-consumed
     * content, do nothing.
     */
    private fun handleBasketEvent(event: SingleLiveEvent<out SearchSnackbarEvent>?) {
        event?.let { basketEvent ->
            when (val data = basketEvent.getContentIfNotHandled()) {
                is ShowMessageSnackbar -> showMessageSnackbar(data.message)
                ShowBasketSnackbar -> binding().basketCoordinator.snack(binding().basketTray)
                is ShowItemRemovedSnackbar -> showItemRemovedSnackbar(UndoItemRemoval(data.removedItem))
            }
        }
    }

    /**
     * Every LiveData observer is tied to viewLifecycleOwner, so the observers are dropped with the
     * view and re-added on the next setup. The consent listeners below use the fragment itself as
     * their owner.
     */
    private fun observeViewModel() = with(viewModel) {
        // Only UpdateAllowSet content starts the allow-set update. Anything else, including null
        // or already-consumed content, is ignored.
        updateAllowSetEvent.observe(viewLifecycleOwner) { event ->
            when (event?.getContentIfNotHandled()) {
                is UpdateAllowSet -> updateAllowSetForGridRestaurants()
                else -> {
                }
            }
        }
        displayCategoryItemsData.observe(viewLifecycleOwner) { categoryScreenStateEvent ->
            handleCategoryScreenState(categoryScreenStateEvent)
        }

        navigationEvent.observe(viewLifecycleOwner) { navigationEvent ->
            handleNavigationEvent(navigationEvent)
        }

        // A null tray value is skipped, so the tray keeps whatever content it last showed.
        displayBasketTrayData.observe(viewLifecycleOwner) { displayBasketTray ->
            if (displayBasketTray != null) {
                basketTrayViewBinder.bind(
                    displayBasketTray = displayBasketTray,
                    basketTrayView = this@MenuCategoryFragment
                )
            }
        }

        // Shows only the first entry of the list. It then dispatches ShowMessageShown with that
        // same entry, so the view model learns which dialog is on screen.
        errorMessageData.observe(viewLifecycleOwner) {
            it?.firstOrNull()?.let { dialogData ->
                displayErrorDialogDelegate.show(dialogData)
                viewModel.dispatchUiEvent(ShowMessageShown(dialogData))
            }
        }

        snackBarEvent.observe(viewLifecycleOwner, ::handleBasketEvent)
        // Registers EmptyObserver so this LiveData has an observer for as long as the view exists.
        menuFreeItemUiStateData.observe(viewLifecycleOwner, EmptyObserver())
        // TempOffline is the only persisted event kind handled here. Nothing else reacts.
        persistedSnackBarEvent.observe(viewLifecycleOwner) { persistedSnackBarEvent ->
            persistedSnackBarEvent?.let { event ->
                when (event) {
                    is TempOffline -> showTempOfflineSnackbar(event)
                }
            }
        }
        // Accepting consent opens the ACCEPTED consent destination. The sensitive-item callback
        // passes the result bundle on so that a pending basket action can resume.
        sensitiveInformationConsentDialogUiDelegate.registerListeners(
            sensitiveInformationConsentDialogOrigin = SensitiveInformationConsentDialogOrigin.MENU_CATEGORY,
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this@MenuCategoryFragment,
            onCompleted = { _, _ -> navigator.navigate(requireContext(), Destination.ConsentCompleted) },
            onCanceled = { _, resultBundle -> handleSensitiveInfoItemActions(resultBundle) }
        )
    }

    /**
     * Consent is dispatched before the pending AddToBasket, so the add is handled after the
     * consent event. A bundle without the item-action key only records consent.
     */
    private fun handleSensitiveInfoItemActions(bundle: Bundle) {
        viewModel.dispatchUiEvent(SensitiveInfoConsentGiven)
        bundle.getParcelable<BasketItemAction>("tag_sensitive_info_item_actions")?.let { itemAction ->
            viewModel.dispatchUiEvent(AddToBasket(itemAction))
        }
    }

    /**
     * The search icon is tinted with the brand interactive colour. The navigation click casts the
     * activity to MenuActivity, which throws a ClassCastException under any other host.
     */
    private fun setupToolbar() = with(binding().categoryToolbar) {
        inflateMenu(R.menu.menu_category_page)
        menu.findItem(R.id.menu_search)
            .setIcon(iconographyFormatFactory.icon(R.drawable.ic_pie_functionality_search))
        // Returning true consumes the search click. Any other menu item returns false, so the
        // default handling still runs.
        setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_search) {
                viewModel.dispatchUiEvent(SearchClicked(restaurantId))
                eventLogger.log(MenuAnalyticsEvents.searchClicked())
                return@setOnMenuItemClickListener true
            }
            false
        }
        setNavigationOnClickListener { (activity as MenuActivity).onBackPressed() }
        navigationContentDescription = getString(R.string.up_content_description)
    }

    /** The basket tray's count button (BasketTrayContent). */
    internal fun onBasketClicked() = openBasketScreen()

    /**
     * Unlike the other transactions, the basket's back-stack entry has no name.
     */
    private fun openBasketScreen() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.no_anim, R.anim.no_anim, R.anim.slide_out_right)
            .replace(R.id.menu_container, BasketFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Sends ToggleSubCategory with selected false and clears the stored EXTRA_SUB_CATEGORY_ID, so
     * a recreated fragment falls back to LoadCategory. Example: with categoryLevel 1, both events
     * carry level 1 and the field then becomes 2.
     */
    private fun selectCategory(displayCategory: DisplayCategory) {
        requireArguments().getString("EXTRA_CATEGORY_ID").orEmpty().also { parentId ->
            ToggleSubCategory(
                parentCategoryId = parentId,
                itemSubCategoryId = displayCategory.id,
                selected = false,
                subCategoryLevel = categoryLevel
            ).also { subCategoryToggle ->
                requireArguments().putParcelable("EXTRA_SUB_CATEGORY_ID", null)
                viewModel.dispatchUiEvent(subCategoryToggle)
                viewModel.dispatchUiEvent(TrackCategoryClick(CategoryClick.SubCategory(displayCategory, categoryLevel++)))
            }
        }
    }

    /**
     * The tag check keeps rapid taps from stacking a second bottom sheet while one is already
     * registered under BOTTOM_SHEET_TAG.
     */
    private fun showItemSelector(event: ShowItemSelector) {
        if (requireFragmentManager().findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
            ItemSelector.newInstance(
                isComplexItem = event.isComplexItem,
                hasBogofOffer = event.hasBogofOffer,
                hasBogohpOffer = event.hasBogohpOffer,
                basketActionOriginTracking = event.basketActionOriginTracking,
                restaurantAllergenUrl = event.restaurantAllergenUrl,
                restaurantPhoneNumber = event.restaurantPhoneNumber,
                restaurantSeoName = event.restaurantSeoName,
                isProductDetailsItem = event.isProductDetailsItem,
                isInvisibleToolbarWorkaroundEnabled = event.isInvisibleToolbarWorkaroundEnabled
            ).show(requireFragmentManager(), "BOTTOM_SHEET_TAG")
        }
    }

    /**
     * Only an ItemSelector is dismissed. Any other fragment under the same tag is left alone.
     */
    private fun dismissItemSelector() {
        val fragment = requireFragmentManager().findFragmentByTag("BOTTOM_SHEET_TAG")
        if (fragment is ItemSelector) {
            fragment.dismiss()
        }
    }

    /**
     * Reuses the destination registered in onAttach and sets a fresh request naming MENU_CATEGORY
     * as the screen before each launch. The chosen address comes back through the onAttach
     * callback as AddressSelected.
     */
    private fun openAddressAutocomplete() {
        navigator.navigate(
            requireActivity(),
            addressAutoCompleteDestinationForResult
                .also {
                    it.setArgs(
                        AddressAutocompleteArgs(
                            AddressAutocompleteArgs.Options(EventValue.Screen.Name.MENU_CATEGORY)
                        )
                    )
                })
    }

    /**
     * Built once per view setup from the current context and parent fragment manager. It is tied
     * to this fragment's lifecycle.
     */
    private fun createDisplayErrorDialogDelegate(): DisplayErrorDialogDelegate = DisplayErrorDialogDelegate(
        dialogManager = DialogManager(
            requireContext(),
            parentFragmentManager
        ),
        fragment = this,
        viewModel = viewModel,
        eventLogger = eventLogger
    )

    /**
     * Logs the analytics event before building a new MenuDialogs to show the dialog.
     */
    private fun showPreorderInfo() {
        eventLogger.log(MenuAnalyticsEvents.preorderInfoShown())
        MenuDialogs(
            requireContext(),
            parentFragmentManager
        ).showPreorderInfo()
    }

    private fun showPreorderExperienceDialog(partnerName: String) {
        preorderExperienceDialog.show(parentFragmentManager, resources, partnerName)
    }

    /**
     * Dismisses any open item selector first so it is not left over the previous screen.
     */
    override fun navigateBack() {
        dismissItemSelector()
        parentFragmentManager.popBackStack()
    }

    override fun showCategoryTitle(title: String) {
        binding().categoryTitle.apply {
            show()
            text = title
        }
    }

    override fun hideOfferText() {
        binding().categoryOfferText.visibility = View.GONE
    }

    override fun showOfferText(offerText: String) {
        binding().categoryOfferText.apply {
            text = offerText
            visibility = View.VISIBLE
        }
    }

    override fun hideOfferBanner() {
        binding().offerBanner.visibility = View.GONE
    }

    /**
     * Each call replaces the banner's composition with new text.
     */
    override fun showOfferBanner(offerText: String) {
        binding().offerBanner.apply {
            visibility = View.VISIBLE
            setContent { ExclusiveOfferBannerContent(text = offerText)() }
        }
    }

    /**
     * The basket tray, footer and top-up overlay share one ComposeView. Whichever of these three
     * methods ran last decides what it shows. Tapping the tray opens the basket screen.
     */
    override fun showBasketTray(displayBasketTray: DisplayBasketTray) {
        binding().basketTray.apply {
            visibility = View.VISIBLE
            setContent {
                BasketTrayContent(displayBasketTray, this@MenuCategoryFragment)()
            }
        }
    }

    override fun showBasketTrayForGroup(displayBasketTray: DisplayBasketTray) {
        binding().basketTray.apply {
            visibility = View.VISIBLE
            setContent {
                BasketTrayForGroupContent(displayBasketTray, this@MenuCategoryFragment)()
            }
        }
    }

    /**
     * Only hides the tray. Its last composition stays until the next show call.
     */
    override fun hideBasketTray() {
        binding().basketTray.visibility = View.GONE
    }

    override fun showBasketTopUpOverlayBanner(displayTopUpOverlay: DisplayTopUpOverlay) {
        binding().basketTray.apply {
            visibility = View.VISIBLE
            setContent {
                AppTheme(true) {
                    BasketTopUpOverlayContent(displayTopUpOverlay, this@MenuCategoryFragment)()
                }
            }
        }
    }

    /**
     * Nothing in this fragment hides the empty state again once it is shown.
     */
    override fun showEmptyMessage(resId: Int) {
        with(binding().emptyState) {
            root.visibility = View.VISIBLE
            emptyMessage.setText(resId)
        }
    }

    /**
     * The count chooses the plural form and also fills the format argument. For example, 3 picks
     * the "other" form with 3 inserted.
     */
    override fun showItemsCount(count: Int) {
        with(binding()) {
            itemsCount.show()
            itemsCount.text = resources.getQuantityString(R.plurals.category_items_count, count, count)
        }
    }

    override fun hideParentCategoryTitle() {
        binding().parentCategoryTitle.hide()
    }

    override fun showParentCategoryTitle(title: String) {
        with(binding().parentCategoryTitle) {
            show()
            text = title
        }
    }

    /**
     * The search bar repeats the toolbar search action: it dispatches SearchClicked with this
     * restaurant and logs the same analytics event.
     */
    override fun showSearchBar() {
        binding().menuSearchBar.show()
        binding().menuSearchBar.setContent {
            MenuSearchBar({
                viewModel.dispatchUiEvent(SearchClicked(restaurantId))
                eventLogger.log(MenuAnalyticsEvents.searchClicked())
            })
        }
    }

    override fun hideDescription() {
        binding().categoryDescription.visibility = View.GONE
    }

    override fun showDescription(description: String) {
        binding().categoryDescription.apply {
            text = description
            visibility = View.VISIBLE
        }
    }

    /**
     * Search fades in and out instead of sliding, and inherits showGridLayout so results match
     * this screen's layout.
     */
    private fun openMenuSearch(restaurantId: String) {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.no_anim, R.anim.no_anim, R.anim.fade_out)
            .replace(R.id.menu_container, MenuSearchFragment.create(restaurantId, showGridLayout))
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * Throws IllegalArgumentException when called with no view, for example from a callback after
     * onDestroyView.
     */
    private fun binding(): FragmentMenuCategoryBinding {
        return requireNotNull(binding)
    }

    /**
     * A null message shows nothing.
     */
    private fun showMessageSnackbar(message: text.UiText?) = message?.let {
        Snackbar.make(
            binding().root,
            message.resolve(resources),
            Snackbar.LENGTH_SHORT
        ).showStyled()
    }

    /**
     * Uses safe calls instead of binding(), so items arriving after the view is gone are dropped
     * silently. The category adapter is reattached only if another adapter, such as the
     * placeholder, is in place.
     */
    override fun showDisplayItems(
        displayItems: List<DisplayItem>,
        isMenuItemProductComposeVersionFeatureEnabled: Boolean
    ) {
        binding?.categoryItemsList?.also {
            if (it.adapter !is CategoryAdapter) it.adapter = categoryAdapter
            categoryAdapter.submitItems(displayItems, isMenuItemProductComposeVersionFeatureEnabled)
        }
    }

    /**
     * Stays on screen until OK is pressed, which dispatches TempOfflineAcknowledged. Events with
     * isShown false show nothing.
     */
    private fun showTempOfflineSnackbar(tempOfflineEvent: TempOffline) {
        if (tempOfflineEvent.isShown) {
            Snackbar.make(
                binding().basketCoordinator,
                tempOfflineEvent.message.resolve(resources),
                Snackbar.LENGTH_INDEFINITE
            ).setAction(R.string.ok) { viewModel.dispatchUiEvent(TempOfflineAcknowledged) }
                .showStyled()
        }
    }

    /**
     * Anchored to the basket tray so the snackbar sits above it. Undo dispatches the event passed
     * in.
     */
    private fun showItemRemovedSnackbar(uiEvent: MenuUiEvent) {
        Snackbar
            .make(binding().basketCoordinator, R.string.item_removed, Snackbar.LENGTH_LONG)
            .setAction(R.string.undo) { viewModel.dispatchUiEvent(uiEvent) }
            .setAnchorView(binding().basketTray)
            .also { it.showStyled() }
    }

    /**
     * An empty list hides the bar entirely. Otherwise a tap on a chip routes to selectCategory and
     * a toggle routes to toggleSubCategory.
     */
    private fun setupSubCategoriesBar(displayCategories: List<DisplayCategory>) {
        if (displayCategories.isEmpty()) {
            binding().subCategoriesBar.visibility = View.GONE
        } else {
            binding().subCategoriesBar.visibility = View.VISIBLE
            binding().subCategoriesBar.setContent {
                AppTheme(true) {
                    SubCategoriesRow(
                        displayCategories = displayCategories,
                        onCategoryClick = { selectCategory(it) },
                        onCategoryToggle = { category, isSelected -> toggleSubCategory(category, isSelected) }
                    )
                }
            }
        }
    }

    /**
     * Setup order matters. The arguments are validated first: a title is always required, and a
     * category id is required unless in highlights mode. The binders and delegate must exist
     * before observeViewModel, because the observers call into them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireArguments().let {
            requireNotNull(it.getString("EXTRA_CATEGORY_TITLE")) { "Category title can't be null and must be passed through as an argument value" }

            if (!it.getBoolean("EXTRA_HIGHLIGHTS_MODE")) {
                requireNotNull(it.getString("EXTRA_CATEGORY_ID")) { "Category id can't be null and must be passed through as an argument value" }
            }

            menuOrigin = it.getParcelable<MenuOrigin>("EXTRA_MENU_ORIGIN") ?: MenuOrigin.DEFAULT

            viewBinder = CategoryViewBinder(
                this,
                menuCalorieIntakeMessageResolver,
                resolveCategoryOffer,
                appJetPlusExclusiveOfferVisibleFeature
            )

            basketTrayViewBinder = BasketTrayViewBinder()

            displayErrorDialogDelegate = createDisplayErrorDialogDelegate()

            MenuEventsObserver(viewModel, eventLogger, this).observe(this)

            // A ToggleSubCategory saved by toggleSubCategory is replayed in place of LoadCategory,
            // which restores the selected sub-category after recreation. In highlights mode there
            // is no id, so LoadCategory receives an empty string.
            viewModel.dispatchUiEvent(
                it.getParcelable<ToggleSubCategory>("EXTRA_SUB_CATEGORY_ID")
                    ?: LoadCategory(
                        it.getString("EXTRA_CATEGORY_ID").orEmpty(),
                        it.getString("EXTRA_CATEGORY_RESTAURANT_ID").orEmpty(),
                        it.getStringArrayList("EXTRA_CATEGORY_ITEM_IDS").orEmpty(),
                        it.getString("EXTRA_CATEGORY_ALLERGEN_PHONE").orEmpty(),
                        it.getString("EXTRA_CATEGORY_ALLERGEN_URL").orEmpty(),
                        it.getBoolean("EXTRA_SHOW_GRID_LAYOUT")
                    )
            )

            restaurantId = it.getString("EXTRA_CATEGORY_RESTAURANT_ID").orEmpty()

            showGridLayout = it.getBoolean("EXTRA_SHOW_GRID_LAYOUT")

            // The product-click lambda reads restaurantId, the offer flags and menuOrigin when it
            // runs. It therefore sees values assigned later in this setup.
            categoryAdapter = CategoryAdapter(
                itemBinder,
                itemProductUiModelFactory,
                imageLoader,
                imageProvider,
                gridProductBinder,
                listProductBinder,
                restaurantId,
                { product, position ->
                    menuItemsViewModel.open(product.id)
                    viewModel.dispatchUiEvent(
                        ProductClicked(
                            ProductAction.Select(product, restaurantId, offerBogof, offerBogohp, position, menuOrigin)
                        )
                    )
                },
                { viewModel.dispatchUiEvent(RetryLoading) },
                iconographyFormatFactory,
                { product, position ->
                    performFeedback(requireView(), FeedbackType.Soft, "MenuCategoryFragment.quickAddToBasket")
                    // Quick add plays a soft haptic before dispatching, tagged with the caller's
                    // name.
                    viewModel.dispatchUiEvent(AddToBasket(ProductAction.QuickAdd(product, position, menuOrigin)))
                },
                productInBasketUiFactory,
                appJetPlusExclusiveOfferVisibleFeature.isFeatureEnabled(),
                logEnergyLabel,
                { product, position -> viewModel.dispatchUiEvent(AddToBasket(ProductAction.QuickRemove(product, position, menuOrigin))) }
            )

            setupToolbar()
            binding().categoryItemsList.also { recyclerView ->
                if (showGridLayout) {
                    // The grid column count comes from an integer resource, so it can differ by
                    // device configuration. Each layout gets its own spacing or divider
                    // decoration.
                    val columnCount = recyclerView.resources.getInteger(R.integer.menu_category_product_column_count)
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
                    recyclerView.addItemDecoration(
                        GridItemDecoration(
                            recyclerView.resources,
                            crashLogger = crashLogger
                        )
                    )
                } else {
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    recyclerView.addItemDecoration(MenuItemDividerDecoration(recyclerView.resources))
                }
            }
            // The list's bottom padding tracks the tray. Example: a tray laid out from top 1800 to
            // bottom 2000 gives 200 px of padding. Only ComposeView sources are measured.
            binding().basketTray.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    if (v is ComposeView) {
                        // Keep the list's bottom padding equal to the basket tray's height.
                        binding().categoryItemsList.updatePadding(bottom = bottom - top)
                    }
                }
            })
            requireArguments().apply {
                // Highlights mode never writes item ids, offer keys or a level, so those fall back
                // to an empty list, false and 0.
                categoryItemIds = getStringArrayList("EXTRA_CATEGORY_ITEM_IDS") ?: emptyList()
                offerBogof = getBoolean("EXTRA_CATEGORY_OFFER_BOGOF")
                offerBogohp = getBoolean("EXTRA_CATEGORY_OFFER_BOGOHP")
                offerMessage = getParcelable<CategoryOfferMessage>("EXTRA_CATEGORY_OFFER_MESSAGE") ?: CategoryOfferMessage.None
                categoryTitle = getString("EXTRA_CATEGORY_TITLE", "")
                allergenPhone = getString("EXTRA_CATEGORY_ALLERGEN_PHONE", "")
                allergenUrl = getString("EXTRA_CATEGORY_ALLERGEN_URL", "")
                // Stores the argument plus one. A child opened from a level-1 event is at level 2,
                // and a highlights screen with no stored level is at level 1.
                categoryLevel = getInt("EXTRA_CATEGORY_LEVEL", 0).plus(1)
                val parentCategoryTitle = requireArguments().getString("EXTRA_PARENT_CATEGORY_TITLE", "")
                // The parent title is an empty string when the key is absent, as in highlights
                // mode.
                viewBinder.bindTitles(parentCategoryTitle, categoryTitle, offerBogof, offerBogohp, offerMessage)
            }
            // Observers are added only after every field they read has been assigned.
            observeViewModel()
            registerFindOpenPlacesListener()
            // Logged once per view setup, not on each resume.
            eventLogger.log(MenuAnalyticsEvents.categoryViewed())
        }
    }

    /**
     * Any fragment that sets a result under key_find_open_places on the parent manager activates
     * group ordering here. The listener is tied to this fragment's lifecycle.
     */
    private fun registerFindOpenPlacesListener() {
        parentFragmentManager.setFragmentResultListener("key_find_open_places", this@MenuCategoryFragment) { _, _ ->
            viewModel.dispatchUiEvent(GroupActivationChanged(isGroupActivated = true))
        }
    }

    /**
     * Registered at attach time, before any view exists. openAddressAutocomplete reuses this
     * destination, and the callback forwards the chosen address to the view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        addressAutoCompleteDestinationForResult = registerAddressAutocomplete(this) { address ->
            viewModel.dispatchUiEvent(AddressSelected(address = address))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMenuCategoryBinding.inflate(inflater, container, false).let {
            binding = it
            binding().root
        }

    /**
     * Clearing the binding makes later binding() calls fail fast instead of touching a stale view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Refreshes the toolbar title on every resume, so it is restored when this screen comes back
     * from the back stack. A missing title falls back to an empty string.
     */
    override fun onResume() {
        super.onResume()
        crashLogger.log("onResume", "Global MenuCategoryFragment")
        requireArguments().getString("EXTRA_CATEGORY_TITLE").orEmpty().also { title ->
            ScreenTitle.update(this, title, TitleHost.of(binding().categoryToolbar))
        }
    }

    /**
     * Dispatches the toggle, then saves it under EXTRA_SUB_CATEGORY_ID so a recreated fragment
     * replays it instead of LoadCategory. It also requests a scroll to the top once the updated
     * list arrives.
     */
    private fun toggleSubCategory(displayCategory: DisplayCategory, isSelected: Boolean) {
        requireArguments().getString("EXTRA_CATEGORY_ID").orEmpty().also { parentId ->
            ToggleSubCategory(
                parentCategoryId = parentId,
                itemSubCategoryId = displayCategory.id,
                selected = isSelected,
                subCategoryLevel = categoryLevel
            ).also { viewModel.dispatchUiEvent(it) }.also { subCategoryToggle ->
                requireArguments().putParcelable("EXTRA_SUB_CATEGORY_ID", subCategoryToggle)
                scrollToTopPending = true
            }
        }
    }

    companion object {

        /**
         * Always writes highlights mode as false and stores the level unchanged; the new fragment
         * adds one when it reads it. No menu origin is written, so the fragment uses
         * MenuOrigin.DEFAULT.
         */
        fun newInstance(
            categoryId: String,
            parentCategoryTitle: String,
            title: String,
            items: List<String>,
            offerBogof: Boolean,
            offerBogohp: Boolean,
            offerMessage: CategoryOfferMessage,
            phoneNumber: String,
            restaurantId: String,
            restaurantAllergenUrl: String,
            showGridLayout: Boolean,
            categoryLevel: Int,
        ) = MenuCategoryFragment().also {
            it.arguments = Bundle().apply {
                putString("EXTRA_CATEGORY_ID", categoryId)
                putString("EXTRA_PARENT_CATEGORY_TITLE", parentCategoryTitle)
                putString("EXTRA_CATEGORY_TITLE", title)
                putString("EXTRA_CATEGORY_ALLERGEN_PHONE", phoneNumber)
                putString("EXTRA_CATEGORY_RESTAURANT_ID", restaurantId)
                putBoolean("EXTRA_CATEGORY_OFFER_BOGOF", offerBogof)
                putBoolean("EXTRA_CATEGORY_OFFER_BOGOHP", offerBogohp)
                putParcelable("EXTRA_CATEGORY_OFFER_MESSAGE", offerMessage)
                putStringArrayList("EXTRA_CATEGORY_ITEM_IDS", ArrayList(items))
                putString("EXTRA_CATEGORY_ALLERGEN_URL", restaurantAllergenUrl)
                putBoolean("EXTRA_SHOW_GRID_LAYOUT", showGridLayout)
                putBoolean("EXTRA_HIGHLIGHTS_MODE", false)
                putInt("EXTRA_CATEGORY_LEVEL", categoryLevel)
            }
        }

        /**
         * Writes no category id, item ids, offer keys or level. Setup therefore skips the id
         * check, loads an empty category id, uses level 1 and no offer. The menu origin is the
         * only value stored here that newInstance does not store.
         */
        fun newHighlightsInstance(
            title: String,
            phoneNumber: String,
            restaurantId: String,
            restaurantAllergenUrl: String,
            showGridLayout: Boolean,
            origin: MenuOrigin,
        ) =
            MenuCategoryFragment().also {
                it.arguments = Bundle().apply {
                    putString("EXTRA_CATEGORY_TITLE", title)
                    putString("EXTRA_CATEGORY_ALLERGEN_PHONE", phoneNumber)
                    putString("EXTRA_CATEGORY_RESTAURANT_ID", restaurantId)
                    putString("EXTRA_CATEGORY_ALLERGEN_URL", restaurantAllergenUrl)
                    putBoolean("EXTRA_SHOW_GRID_LAYOUT", showGridLayout)
                    putBoolean("EXTRA_HIGHLIGHTS_MODE", true)
                    putParcelable("EXTRA_MENU_ORIGIN", origin)
                }
            }
    }
}
