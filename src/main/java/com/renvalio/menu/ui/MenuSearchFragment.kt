/*
 * Hosts the menu search screen: it turns typed queries into view-model events and shows the
 * resulting items, the basket tray, errors and dialogs. Every interaction is sent to the
 * activity-scoped BasketViewModel through dispatchUiEvent. The view model answers through LiveData
 * streams. SearchViewBinder and BasketTrayViewBinder translate those streams into the show/hide
 * callbacks this fragment implements. One-shot navigation and snackbar events are consumed in
 * observeViewModel. Setup is split across lifecycle steps: the address result hook is registered
 * on attach, the binding and overlay are set up in onCreateView, and the adapter, binders and
 * observers are set up in onActivityCreated.
 */
package com.renvalio.menu.ui

import addressautocomplete.ResultDestination
import addressautocomplete.registerAddressAutocomplete
import addressautocompleteargs.AddressAutocompleteArgs
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import basketui.ProductInBasketUiFactory
import com.google.android.material.snackbar.Snackbar
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.media.ImageLoader
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTopUpButton
import com.renvalio.menu.ui.adapter.composable.baskettraybutton.BasketTrayButton
import com.renvalio.menu.ui.adapter.searchadapter.SearchAdapter
import com.renvalio.menu.ui.adapter.searchadapter.toSearchAdapterItems
import com.renvalio.menu.ui.basketpage.BasketFragment
import com.renvalio.menu.viewmodel.BasketViewModel
import com.renvalio.menu.viewmodel.MenuItemsViewModel
import crashlogging.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import databinding.FragmentMenuSearchBinding
import decorations.GridItemDecoration
import destinations.Destination
import energylabel.LogEnergyLabel
import grouporder.DisplayErrorDialogDelegate
import errordialog.MenuStateObserver
import iconography.IconographyFormatterFactory
import javax.inject.Inject
import keyboard.hideKeyboard
import livedata.observeNonNull
import menuanalytics.MenuSearchEvents
import com.telvinor.android.R
import menucommon.snack
import consent.SensitiveInformationConsentDialogOrigin
import menudialogs.MenuDialogs
import dialogs.DialogManager
import menudialogs.PreorderExperienceDialog
import consent.SensitiveInformationConsentDialogUiDelegate
import menuevents.AddressSelected
import menuevents.BasketTrayClicked
import menuevents.BasketTrayDismissed
import menuevents.DispatchUiEvent
import events.ShowMessageShown
import menuevents.GroupBasketTrayClicked
import menuevents.ItemActionEvent
import menuevents.MenuUiEvent
import menuevents.OpenAddressAutocomplete
import menuevents.OpenGroupOrdering
import menuevents.OpenItemEvent
import menuevents.OpenItemFlow
import menuevents.RetrySearch
import menuevents.SearchQueryChanged
import menuevents.SearchScreenOpened
import menuevents.SensitiveInfoConsentResult
import menuevents.ShowBasketSnackbar
import menuevents.ShowItemRemovedSnackbar
import events.ShowItemSelector
import menuevents.ShowMessageSnackbar
import menuevents.ShowOrderingDialog
import menuevents.ShowPreorderExperience
import menuevents.ShowSensitiveInfoConsent
import menuevents.TopUpOverlayClicked
import menuevents.UndoItemRemoval
import menulogging.MenuLogger
import menumodel.DisplayBasketTray
import menumodel.DisplaySearchItem
import menumodel.DisplayTopUpOverlay
import menumodel.ItemAction
import menumodel.ItemTrackingType
import menumodel.SensitiveItemAction
import menuviews.handleItemFlow
import androidx.core.view.updatePadding
import money.MoneyFormatter
import navigation.Navigator
import observers.EmptyObserver
import productbinders.GridProductBinder
import productbinders.ItemBinder
import productbinders.ListProductBinder
import productui.ItemProductUiModelFactory
import snackbarstyle.showStyled
import text.UiText
import text.resolve
import theme.AppTheme
import viewbinders.BasketTrayView
import viewbinders.BasketTrayViewBinder
import viewbinders.MenuSearchView
import viewbinders.SearchViewBinder

/**
 * Implements MenuSearchView and BasketTrayView so the binders can drive visibility. It implements
 * MenuStateObserver.Callback so menu state changes reach it as callbacks. Every callback touches
 * binding, so it is only valid while the view exists.
 */
@AndroidEntryPoint(Fragment::class)
class MenuSearchFragment : Hilt_MenuSearchFragment(),
    MenuSearchView,
    BasketTrayView,
    MenuStateObserver.Callback {

    /**
     * Argument keys shared by create and onActivityCreated; the two must use the same strings or
     * the arguments read back as null and false.
     */
    companion object {
        private const val EXTRA_SEARCH_RESTAURANT_ID: String = "EXTRA_SEARCH_RESTAURANT_ID"
        private const val EXTRA_SHOW_GRID_LAYOUT: String = "EXTRA_SHOW_GRID_LAYOUT"

        /**
         * Builds the fragment with its arguments in a Bundle so they survive recreation. Callers
         * should use this rather than the constructor, because onActivityCreated calls
         * requireArguments and throws if no arguments were set.
         */
        fun create(
            searchRestaurantId: String,
            showGridLayout: Boolean
        ): MenuSearchFragment {
            return MenuSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SEARCH_RESTAURANT_ID, searchRestaurantId)
                    putBoolean(EXTRA_SHOW_GRID_LAYOUT, showGridLayout)
                }
            }
        }
    }

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var itemBinder: ItemBinder

    @Inject
    lateinit var listProductBinder: ListProductBinder

    @Inject
    lateinit var gridProductBinder: GridProductBinder

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var imageProvider: ImageProvider

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var menuLogger: MenuLogger

    @Inject
    lateinit var iconographyFormatFactory: IconographyFormatterFactory

    @Inject
    lateinit var sensitiveInformationConsentDialogUiDelegate: SensitiveInformationConsentDialogUiDelegate

    @Inject
    lateinit var productInBasketUiFactory: ProductInBasketUiFactory

    @Inject
    lateinit var preorderExperienceDialog: PreorderExperienceDialog

    @Inject
    lateinit var itemProductUiModelFactory: ItemProductUiModelFactory

    @Inject
    lateinit var logEnergyLabel: LogEnergyLabel

    /**
     * Scoped to the activity, so the menu screen, basket and this search screen share one instance
     * and one basket state.
     */
    private val viewModel: BasketViewModel by activityViewModels()

    /** The activity's items, which the item selector shows; a tapped item is loaded into it. */
    private val menuItemsViewModel: MenuItemsViewModel by activityViewModels()

    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentMenuSearchBinding get() = _binding!!
    private var _binding: FragmentMenuSearchBinding? = null

    private lateinit var viewBinder: SearchViewBinder
    private lateinit var basketTrayViewBinder: BasketTrayViewBinder

    /**
     * Filled in onAttach and reused by openAddressAutocomplete, which sets fresh args on it each
     * time before navigating.
     */
    private lateinit var addressAutocompleteDestinationForResult: ResultDestination

    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate

    /**
     * Stays empty until onActivityCreated reads it from the arguments; a missing argument also
     * becomes empty through orEmpty.
     */
    private var searchRestaurantId: String = ""
    private lateinit var searchAdapter: SearchAdapter
    private var showGridLayout: Boolean = false

    /**
     * Gates the no-results impression event. Example: a query with no matches logs once and sets
     * this false, so repeated showNoResults calls log nothing. Once displaySearchItems sets it
     * back to true, the next empty result logs again.
     */
    private var shouldLogImpression = true

    override fun hideError() {
        binding.errorLayout.errorContainer.visibility = View.GONE
    }

    /**
     * Casts the attached adapter, so it depends on searchResultsList already holding the
     * SearchAdapter assigned in onActivityCreated.
     */
    override fun clearSearchResults() {
        val adapter = (binding.searchResultsList.adapter as SearchAdapter)
        adapter.clear()
    }

    override fun hideNoResults() {
        binding.noResultsLayout.noResultsContainer.visibility = View.GONE
    }

    /**
     * Renders the Compose tray. A tap on the tray itself goes to the view model as
     * BasketTrayClicked. The item action opens the basket fragment directly from here.
     */
    override fun showBasketTray(displayBasketTray: DisplayBasketTray) {
        binding.basketTray.isVisible = true
        binding.basketTray.setContent {
            BasketTrayButton(
                displayBasketTray,
                onClick = { viewModel.dispatchUiEvent(BasketTrayClicked) },
                onItemClick = { openBasket() },
                onDismiss = { viewModel.dispatchUiEvent(BasketTrayDismissed) }
            )
        }
    }

    override fun showNoResults() {
        binding.noResultsLayout.noResultsContainer.visibility = View.VISIBLE

        if (shouldLogImpression) {
            eventLogger.log(MenuSearchEvents.noResultsViewed())
            shouldLogImpression = false
        }
    }

    /**
     * Reuses the same ComposeView as the tray, so the top-up banner replaces any tray content that
     * was shown. The prompt is passed back in the click event so the view model knows which prompt
     * was tapped.
     */
    override fun showBasketTopUpOverlayBanner(displayTopUpOverlay: DisplayTopUpOverlay) {
        binding.basketTray.isVisible = true
        binding.basketTray.setContent {
            AppTheme(true) {
                BasketTopUpButton(
                    displayTopUpOverlay.prompt,
                    onClick = { viewModel.dispatchUiEvent(TopUpOverlayClicked(displayTopUpOverlay.prompt)) }
                )
            }
        }
    }

    /**
     * Same as showBasketTray, except that the item action dispatches GroupBasketTrayClicked
     * instead of opening the basket locally.
     */
    override fun showBasketTrayForGroup(displayBasketTray: DisplayBasketTray) {
        binding.basketTray.isVisible = true
        binding.basketTray.setContent {
            BasketTrayButton(
                displayBasketTray,
                onClick = { viewModel.dispatchUiEvent(BasketTrayClicked) },
                onItemClick = { viewModel.dispatchUiEvent(GroupBasketTrayClicked) },
                onDismiss = { viewModel.dispatchUiEvent(BasketTrayDismissed) }
            )
        }
    }

    /**
     * Order matters here. The binders and error delegate must exist before MenuStateObserver and
     * observeViewModel can deliver data to them. The adapter must be built before it is attached
     * to the list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinder = SearchViewBinder(this)
        basketTrayViewBinder = BasketTrayViewBinder()
        displayErrorDialogDelegate = createErrorDialogDelegate()

        // Observes menu state with this fragment's view as lifecycle owner and the fragment as
        // callback target.
        MenuStateObserver(viewModel, eventLogger, this)
            .observe(viewLifecycleOwner)

        searchRestaurantId = requireArguments().getString(EXTRA_SEARCH_RESTAURANT_ID).orEmpty()
        showGridLayout = requireArguments().getBoolean(EXTRA_SHOW_GRID_LAYOUT)
        // The adapter turns item taps into OpenItemEvent (loading the item for the item selector first)
        // and quantity changes into ItemActionEvent tagged SEARCH. Both carry the restaurant id read just above.
        searchAdapter = SearchAdapter(
            itemBinder = itemBinder,
            imageLoader = imageLoader,
            imageProvider = imageProvider,
            gridProductBinder = gridProductBinder,
            listProductBinder = listProductBinder,
            searchRestaurantId = searchRestaurantId,
            onSearchItemClick = { searchItem, _ ->
                menuItemsViewModel.open(searchItem.id)
                viewModel.dispatchUiEvent(
                    OpenItemEvent(
                        ItemAction.Open(
                            searchItem,
                            searchRestaurantId
                        )
                    )
                )
            },
            onRetry = { viewModel.dispatchUiEvent(RetrySearch) },
            isGridLayout = showGridLayout,
            iconographyFormatFactory = iconographyFormatFactory,
            onSearchItemInBasketClick = { searchItem, quantity ->
                viewModel.dispatchUiEvent(
                    ItemActionEvent(
                        ItemAction.Update(
                            searchItem,
                            quantity,
                            ItemTrackingType.SEARCH
                        )
                    )
                )
            },
            productInBasketUiFactory = productInBasketUiFactory,
            itemProductUiModelFactory = itemProductUiModelFactory,
            logEnergyLabel = logEnergyLabel
        )
        setupToolbar(view = binding.toolbar)
        setupSearchView()
        // A retry re-sends whatever query is currently in the overlay's search view, so the view
        // model repeats the last search rather than a stored one.
        binding.errorLayout.retryButton.setOnClickListener {
            viewModel.dispatchUiEvent(
                SearchQueryChanged(
                    binding.searchOverlayLayout.searchOverlay.getSearchView().query.toString()
                )
            )
        }
        binding.searchResultsList.apply {
            // The layout mode is fixed once from the arguments; a change needs a new fragment
            // instance.
            if (showGridLayout) {
                // The column count comes from resources, so it can differ by configuration, for
                // example 2 on phones and more on wider screens.
                val spanCount = resources.getInteger(
                    R.integer.menu_category_product_column_count
                )
                layoutManager = GridLayoutManager(
                    requireContext(),
                    spanCount
                )

                addItemDecoration(
                    GridItemDecoration(
                        resources,
                        crashLogger = crashLogger,
                    )
                )
            } else {
                layoutManager = LinearLayoutManager(activity)
            }

            adapter = searchAdapter
        }

        // Ensure the BasketTray View doesn't obscure the search list
        binding.basketTray.addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ ->
            if (v is ComposeView) {
                // Pads the list by the tray's height. Example: a tray laid out from top 1800 to
                // bottom 1960 gives 160 px of bottom padding, so the last result can scroll above
                // it.
                binding.searchResultsList.updatePadding(
                    bottom = bottom - top
                )
            }
        }
        // Observers go on only after the adapter, binders and padding listener exist, because the
        // first LiveData emissions can arrive immediately.
        observeViewModel()

        // Logged once per call to this method, which runs each time the fragment's activity is
        // created.
        eventLogger.log(MenuSearchEvents.searchScreenViewed())
    }

    /**
     * The up arrow goes through the back dispatcher, so it runs the same callback as the system
     * back button, including the analytics event and keyboard hiding.
     */
    private fun setupToolbar(view: Toolbar) {
        view.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        view.setNavigationContentDescription(getString(R.string.up_content_description))
    }

    /**
     * The address-selection result handler is registered here, before the fragment is created. It
     * is therefore ready before any OpenAddressAutocomplete event can arrive. The selected result
     * is forwarded unchanged as AddressSelected.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        addressAutocompleteDestinationForResult = registerAddressAutocomplete(this) {
            viewModel.dispatchUiEvent(AddressSelected(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and cleared in onDestroyView; everything that reads binding
        // must run between these two points.
        _binding = FragmentMenuSearchBinding.inflate(inflater, container, false)

        // Mirrors the back handler: log, hide the keyboard, then pop this fragment off the parent
        // back stack.
        binding.noResultsLayout.backToMenuButton.setOnClickListener {
            eventLogger.log(MenuSearchEvents.backToMenuClicked())
            hideKeyboard(binding.root)
            parentFragmentManager.popBackStack()
        }

        // Runs once, just before the first draw, so the overlay is synced after the views are laid
        // out.
        setupOverlayOnPreDraw()

        // Sent on every view creation, including returning from the back stack, so the view model
        // can restore search state each time.
        viewModel.dispatchUiEvent(SearchScreenOpened)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner so the callback is removed with the view and
        // cannot pop the stack after the view is gone.
        registerBackHandler(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not held while the fragment sits on
        // the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        crashLogger.log("onResume", "Global MenuSearchFragment")
    }

    override fun showError() {
        binding.errorLayout.errorContainer.visibility = View.VISIBLE
    }

    override fun hideBasketTray() {
        binding.basketTray.isVisible = false
    }

    /**
     * Converts items right away but applies them on a later main-thread pass through view.post. If
     * the view is already gone, view is null and the update is silently dropped.
     */
    override fun displaySearchItems(
        displayItems: List<DisplaySearchItem>,
        isMenuItemProductComposeVersionFeatureEnabled: Boolean,
        isJetPlusExclusiveOfferVisibleFeatureEnabled: Boolean
    ) {
        val newList = toSearchAdapterItems(displayItems)

        view?.post {
            updateSearchResults(
                newList,
                isMenuItemProductComposeVersionFeatureEnabled,
                isJetPlusExclusiveOfferVisibleFeatureEnabled
            )
        }

        // Re-arms the no-results impression so the next empty result after real results is logged
        // again.
        shouldLogImpression = true
    }

    /**
     * The inclusive flag pops the entry named root_fragment as well as everything above it.
     */
    override fun popToRoot() {
        parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun observeViewModel() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            // Each event wraps its content so it is handled once. A re-delivered event, for
            // example after the view is recreated, yields null and matches no branch.
            when (val event = it?.getContentIfNotHandled()) {
                is ShowItemSelector -> showItemOptions(event)
                is OpenAddressAutocomplete -> openAddressAutocomplete()
                is ShowOrderingDialog -> showOrderingDialog()
                is ShowPreorderExperience -> showPreorderExperience(event.partnerName)
                is DispatchUiEvent -> viewModel.dispatchUiEvent(event.uiEvent)
                is ShowSensitiveInfoConsent -> {
                    sensitiveInformationConsentDialogUiDelegate.showDialog(
                        sensitiveInformationConsentDialogOrigin = SensitiveInformationConsentDialogOrigin.MENU_SEARCH,
                        fragmentManager = parentFragmentManager,
                        resources = resources,
                        itemActions = event.itemOrigin
                    )
                }
                is OpenItemFlow -> {
                    handleItemFlow(
                        lifecycleScope,
                        parentFragmentManager,
                        viewModel,
                        event,
                        menuLogger,
                    )
                }
                is OpenGroupOrdering -> openGroupOrdering(event)
            }
        }
        // Results go through SearchViewBinder, which decides between results, no-results and error
        // by calling back into this fragment.
        viewModel.displaySearchItemsData.observe(viewLifecycleOwner) {
            it?.let { searchResults -> viewBinder.bind(searchResults) }
        }
        viewModel.displayBasketTrayData.observe(viewLifecycleOwner) {
            it?.let { basketTray ->
                basketTrayViewBinder.bind(
                    basketTray,
                    this
                )
            }
        }
        // Only the first message in the list is shown per emission. ShowMessageShown reports it
        // back so the view model knows it was displayed.
        viewModel.errorMessageData.observe(viewLifecycleOwner) {
            val errorMessage = it?.firstOrNull()

            if (errorMessage != null) {
                displayErrorDialogDelegate.show(errorMessage)
                viewModel.dispatchUiEvent(ShowMessageShown(errorMessage))
            }
        }

        // Observed with a no-op observer only so the LiveData stays active while this screen is
        // visible.
        viewModel.menuFreeItemUiStateData.observe(viewLifecycleOwner, EmptyObserver())

        // Sets up the consent dialog's result handling for this screen. It must be registered
        // during setup, before show can be called from a ShowSensitiveInfoConsent event.
        sensitiveInformationConsentDialogUiDelegate.registerListeners(
            sensitiveInformationConsentDialogOrigin = SensitiveInformationConsentDialogOrigin.MENU_SEARCH,
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            onCompleted = { _, _ ->
                navigator.navigate(
                    requireContext(),
                    Destination.ConsentCompleted,
                )
            },
            onCanceled = { _, result ->
                viewModel.dispatchUiEvent(SensitiveInfoConsentResult)
                result.getParcelable<SensitiveItemAction>("tag_sensitive_info_item_actions")?.let {
                    viewModel.dispatchUiEvent(ItemActionEvent(it))
                }
            }
        )

        // Snackbar events are one-shot like navigation events, so a consumed event shows nothing
        // on re-delivery.
        viewModel.snackBarEvent.observe(viewLifecycleOwner) {
            when (val event = it?.getContentIfNotHandled()) {
                is ShowMessageSnackbar -> showMessageSnackbar(event.message)
                is ShowItemRemovedSnackbar -> showItemRemovedSnackbar(UndoItemRemoval(event.removedItem))
                // Matched by equality rather than type, so ShowBasketSnackbar is a single shared
                // instance. The snack is shown in the coordinator, anchored to the tray.
                ShowBasketSnackbar -> binding.basketCoordinator.snack(binding.basketTray)
            }
        }
    }

    /**
     * The feature flags are passed through to the adapter, which decides how each item is
     * rendered.
     */
    private fun updateSearchResults(
        newItems: List<DisplaySearchItem>,
        isMenuItemProductComposeVersionFeatureEnabled: Boolean,
        isJetPlusExclusiveOfferVisibleFeatureEnabled: Boolean
    ) {
        searchAdapter.submitItems(
            newItems,
            isMenuItemProductComposeVersionFeatureEnabled,
            isJetPlusExclusiveOfferVisibleFeatureEnabled
        )
    }

    private fun setupSearchView() {
        // The search view lives inside the overlay layout; every lookup goes through getSearchView
        // rather than a cached field.
        val searchView = binding.searchOverlayLayout.searchOverlay.getSearchView()
        searchView.setQueryHint(getString(R.string.search_view_hint))
        setSearchListener(searchView)

        // Pushes the view model's query into the search view without submitting it. This restores
        // the text after recreation. Null values are skipped by observeNonNull.
        viewModel.searchQueryData.observeNonNull(viewLifecycleOwner) { searchQuery ->
            binding.searchOverlayLayout.searchOverlay.getSearchView().setQuery(searchQuery, false)
        }

        binding.searchOverlayLayout.searchOverlay.setUpButtonClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Every text change, including clearing the field, becomes a SearchQueryChanged event.
     * Submitting only clears focus, because searching already happens as the user types. Returning
     * true marks both events as handled by this listener.
     */
    private fun setSearchListener(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.dispatchUiEvent(SearchQueryChanged(newText))
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.clearFocus()
                return true
            }
        })
    }

    /**
     * Enabled from creation, so while this view exists it takes back presses ahead of callbacks
     * registered earlier.
     */
    private fun registerBackHandler(view: View) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventLogger.log(MenuSearchEvents.backToMenuClicked())
                hideKeyboard(view)
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Syncs the overlay with the query already in its search view without submitting it, so
     * overlay state and visible text agree before the first frame.
     */
    private fun setupOverlayOnPreDraw() {
        binding.root.doOnPreDraw {
            with(binding.searchOverlayLayout.searchOverlay) {
                syncQuery(getSearchView().query, false)
            }
        }
    }

    /**
     * A null message shows nothing. Otherwise the text is resolved against resources at display
     * time.
     */
    private fun showMessageSnackbar(displayString: UiText?) {
        displayString?.let {
            Snackbar.make(binding.root, it.resolve(resources), Snackbar.LENGTH_SHORT).showStyled()
        }
    }

    /**
     * The undo action dispatches the given event, which here is UndoItemRemoval carrying the
     * removed item. The long duration leaves time to tap undo.
     */
    private fun showItemRemovedSnackbar(uiEvent: MenuUiEvent) {
        Snackbar.make(binding.basketCoordinator, R.string.item_removed, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.undo) {
                viewModel.dispatchUiEvent(uiEvent)
            }
        }.showStyled()
    }

    /**
     * Sets args on the shared destination each time, tagging the request as coming from the menu
     * search screen, then navigates through the injected navigator.
     */
    private fun openAddressAutocomplete() {
        navigator.navigate(
            context = requireActivity(),
            destination = addressAutocompleteDestinationForResult.apply {
                setArgs(
                    AddressAutocompleteArgs(
                        AddressAutocompleteArgs.Options(EventValue.Screen.Name.MENU_SEARCH)
                    )
                )
            },
        )
    }

    /**
     * Logs the impression before the dialog is shown, so the event is recorded even if showing the
     * dialog fails.
     */
    private fun showOrderingDialog() {
        eventLogger.log(MenuSearchEvents.orderingDialogShown())
        MenuDialogs(
            requireContext(),
            parentFragmentManager
        ).showOrderingDialog()
    }

    /**
     * The partner name from the event is passed straight to the preorder dialog.
     */
    private fun showPreorderExperience(partnerName: String) {
        preorderExperienceDialog.show(
            fragmentManager = parentFragmentManager,
            resources = resources,
            partnerName = partnerName
        )
    }

    /**
     * Checks the tag first so a repeated event, such as a double tap, cannot stack two item
     * sheets. Because show is asynchronous, only an already-added sheet is detected.
     */
    private fun showItemOptions(data: ShowItemSelector) {
        if (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
            hideKeyboard(binding.searchOverlayLayout.searchOverlay)
            ItemSelector.newInstance(
                isComplexItem = data.isComplexItem,
                hasBogofOffer = data.hasBogofOffer,
                hasBogohpOffer = data.hasBogohpOffer,
                basketActionOriginTracking = data.basketActionOriginTracking,
                restaurantAllergenUrl = data.restaurantAllergenUrl,
                restaurantPhoneNumber = data.restaurantPhoneNumber,
                restaurantSeoName = data.restaurantSeoName,
                isProductDetailsItem = data.isProductDetailsItem,
                isInvisibleToolbarWorkaroundEnabled = data.isInvisibleToolbarWorkaroundEnabled
            ).show(parentFragmentManager, "BOTTOM_SHEET_TAG")
        }
    }

    /**
     * Replaces the whole menu container and adds to the back stack, so back returns to this search
     * screen with the slide-out animation.
     */
    private fun openGroupOrdering(orderingEvent: OpenGroupOrdering) {
        hideKeyboard(binding.searchOverlayLayout.searchOverlay)

        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                R.anim.slide_out_right
            )
            .replace(
                R.id.menu_container,
                GroupOrderingFragment.newInstance(orderingEvent.groupOrderArgs)
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Same transaction pattern as group ordering, with a new BasketFragment each time.
     */
    private fun openBasket() {
        hideKeyboard(binding.searchOverlayLayout.searchOverlay)
        val fragment = BasketFragment()

        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                R.anim.slide_out_right
            )
            .replace(R.id.menu_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Built once in onActivityCreated. It holds this fragment and the shared view model, so the
     * error dialogs it shows can report back through them.
     */
    private fun createErrorDialogDelegate(): DisplayErrorDialogDelegate {
        return DisplayErrorDialogDelegate(
            dialogManager = DialogManager(
                requireContext(),
                parentFragmentManager
            ),
            fragment = this,
            viewModel = viewModel,
            eventLogger = eventLogger
        )
    }
}
