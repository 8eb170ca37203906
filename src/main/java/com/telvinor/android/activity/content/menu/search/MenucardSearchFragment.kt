/*
 * Shows a searchable product list for the menu card screen. Menu data comes from the
 * activity-scoped MenuViewModel's menuPageData: it is reduced to distinct product groups and
 * handed to the fragment-scoped MenucardSearchViewModel. That view model's filteredMenucard output
 * is then submitted to the product adapter, while toolbar query changes go to a
 * MenucardSearchQueryChangeListener. Injection must run in onCreate before either view model is
 * touched, and setupAdapter must run before the observers and onViewStateRestored, which use the
 * adapter and layout manager. The product state and the layout manager's scroll state survive
 * recreation through the saved-instance bundle.
 */
package com.telvinor.android.activity.content.menu.search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.LegalInfoActivity
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.databinding.MenucardSearchBinding
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.menu.adapter.BaseProductAdapter
import com.telvinor.android.menu.adapter.GroceryProductAdapter
import com.telvinor.android.menu.adapter.RestaurantProductAdapter
import com.telvinor.android.menu.uimodel.ProductState
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.animation.recyclerview.adapter.SlideInBottomAnimationAdapter
import com.telvinor.android.ui.widget.setMultiColumnLayoutPadding
import com.telvinor.android.uimodel.UiState
import javax.inject.Inject

/**
 * Several methods cast the host activity to MenuCardActivity or TakeawayActivity and the parent
 * fragment to MenuCardContent, so hosting it anywhere else throws ClassCastException.
 */
class MenucardSearchFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var dataset: Dataset

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var serverTimeRepository: ServerTimeRepository

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var trackingManager: TrackingManager

    lateinit var binding: MenucardSearchBinding
    /**
     * Set in setupAdapter; onSaveInstanceState and the menuPageData and filteredMenucard observers
     * use it without checking, so they rely on setupAdapter having run first.
     */
    lateinit var menucardAdapter: BaseProductAdapter
    private var recyclerViewStateToRestore: Parcelable? = null
    /**
     * Lazy because factory is only injected in onCreate; touching this earlier throws
     * UninitializedPropertyAccessException.
     */
    internal val viewModel: MenucardSearchViewModel by lazy {
        ViewModelProvider(this, factory).get(MenucardSearchViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this instance and its basket are shared with anything else that
     * requests MenuViewModel from the same activity and factory.
     */
    private val menuViewModel: MenuViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(MenuViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the fields are set before any other lifecycle
        // work. If the component is null, nothing is injected and the first use of a lateinit
        // field throws.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenucardSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (showGroceriesItemOverviewChanges()) binding.searchList.setMultiColumnLayoutPadding()
        // Must stay first: the observers registered below read menucardAdapter and assume it
        // exists.
        setupAdapter(savedInstanceState)
        setupResetButton()
        subscribeMenu()
        setupToolbar()
        // Only Success states are handled, and a Success with a null menu is ignored, so loading
        // and error states leave the current list as it was.
        menuViewModel.menuPageData.observe(
            viewLifecycleOwner,
            { state ->
                if (state is UiState.Success) {
                    TakeawayLog.log("Menu Search Screen - set the Menu list to the viewModel.")
                    state.data?.menu?.let {
                        menucardAdapter.menu = it
                        menucardAdapter.basket = menuViewModel.basket
                        menucardAdapter.isGroceryPartnerClosed = isGroceryPartnerClosed()
                        // Non-ProductGroup items are dropped and equal groups collapse. For
                        // example, [A, header, A, B] becomes [A, B].
                        viewModel.setMenucard(
                            it.getMenuListWithoutPopular(dataset.orderMode)
                                .mapNotNull { item -> (item as? ProductGroup) }
                                .distinct()
                        )
                    }
                }
            }
        )
        // Keep the toolbar below the status bar
        binding.searchableToolbar.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            // Returning the insets unchanged lets other views still receive them after the toolbar
            // pads itself.
            insets
        }

        menuViewModel.basketVisibility.observe(
            viewLifecycleOwner
        ) {
            binding.noResult.setPadding(
                0,
                0,
                0,
                if (it) 0 else resources.getDimensionPixelSize(R.dimen.cta_button_height)
            )
        }

        menuViewModel.basketButtonUiModel.observe(
            viewLifecycleOwner
        ) {
            // Every basket change redraws all rows with notifyDataSetChanged instead of list
            // diffing, because only the basket reference changes and the submitted list stays the
            // same.
            if (this::menucardAdapter.isInitialized) {
                menucardAdapter.basket = menuViewModel.basket
                menucardAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This relies on setupAdapter having already set the layout manager in onViewCreated,
        // which runs before this callback. The scroll position saved in onSaveInstanceState is applied here.
        recyclerViewStateToRestore = savedInstanceState?.getParcelable<Parcelable>(STATE_LAYOUT_MANAGER)?.also {
            binding.searchList.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        TakeawayLog.log("Menu Search Screen - onSaveInstanceState()")
        // Lets setupAdapter hand the same ProductState to the new adapter after recreation. This
        // requires the adapter to have been created in onViewCreated.
        outState.putParcelable(PRODUCT_STATE, menucardAdapter.productState)
        outState.putParcelable(STATE_LAYOUT_MANAGER, binding.searchList.layoutManager?.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TakeawayLog.log("Menu Search Screen - onActivityCreated()")
        // The listener gives the list 12dp of top padding and 12dp plus one CTA button height at
        // the bottom. For example, 36px + 144px gives 180px, so the last row can scroll clear of
        // the basket button. The toolbar's parent is lifted by the system bottom inset.
        val padding12dp = resources.getDimensionPixelSize(R.dimen.padding12dp)
        val basketButtonHeight = resources.getDimensionPixelSize(R.dimen.cta_button_height)

        (requireActivity() as TakeawayActivity<*>).setWindowInsetListener { insets ->
            binding.searchList.setPadding(
                binding.searchList.paddingLeft,
                padding12dp,
                binding.searchList.paddingRight,
                padding12dp + basketButtonHeight
            )

            (binding.searchableToolbar.parent as View)
                .setPadding(0, 0, 0, insets.systemWindowInsetBottom)
        }
    }

    /**
     * Hiding clears the query, so the next time it is shown it starts empty, and showing puts
     * focus back on the search field.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.searchableToolbar.setSearchQuery("")
        } else {
            binding.searchableToolbar.focusSearchView()
        }
    }

    private fun setupToolbar() = with(binding) {
        if (isGroceryStore()) {
            // The hint text comes from different TextProvider keys for grocery stores and
            // restaurants.
            searchableToolbar.hint = TextProvider.get("groceries", "item_search", "search_bar_hint")
        } else {
            searchableToolbar.hint =
                TextProvider.get("menu", "header", "product_search_hint")
        }
        searchableToolbar.setOnSearchQueryChangeListener(MenucardSearchQueryChangeListener(this, this@MenucardSearchFragment))
        // The view model outlives view recreation, so the last query is put back into the toolbar.
        // A null filter becomes an empty query.
        searchableToolbar.setSearchQuery(viewModel.searchFilter.value ?: "")
        // The query is cleared before the parent hides the search, so the list is not left
        // filtered if the search is opened again.
        searchableToolbar.setOnUpButtonClickListener {
            searchableToolbar.setSearchQuery("")
            (parentFragment as MenuCardContent).setMenucardSearchVisible(false)
        }
    }

    private fun setupAdapter(savedInstanceState: Bundle?) {
        // The grocery layout manager receives a maximum content width. Both kinds of layout
        // manager are lockable variants used by setFocusProduct for smooth scrolling.
        binding.searchList.layoutManager =
            if (showGroceriesItemOverviewChanges()) GroceryCardMenuSearchLockableLayoutManager(
                requireContext(),
                resources.getDimensionPixelSize(R.dimen.grocery_content_max_width)
            ) else CardMenuSearchLockableLayoutManager(requireContext())
        // Both adapters need the country.
        val country = configRepository.getCountry()
        // After a configuration change this reuses the saved product state; otherwise it starts
        // with an empty ProductState.
        val productState: ProductState = savedInstanceState?.getParcelable(PRODUCT_STATE) ?: ProductState()
        val orderMode = dataset.orderMode
        val countryIsoCode = country.isoCode
        val languageCode = configRepository.getLanguage().iso
        TakeawayLog.log(
            "Menu Search Screen - Setup product adapter with values: " +
                "Delivery type -" + orderMode + "Country iso code -" + countryIsoCode + "Current language code-" +
                languageCode
        )
        // The grocery adapter takes no onProductClicked or onProductExpandClicked callbacks, so
        // focus scrolling, expand scrolling and product-detail tracking only happen with the
        // restaurant adapter.
        menucardAdapter = if (showGroceriesItemOverviewChanges()) {
            GroceryProductAdapter(
                orderMode,
                country,
                configRepository.getLanguage(),
                addToBasket = { cartProduct, quantity ->
                    TakeawayLog.log("Add product ${cartProduct.id}")
                    menuViewModel.addToBasket(
                        cartProduct,
                        quantity,
                        AnalyticsTriggerType.MENU_SEARCH
                    )
                },
                openChangeProductDialog = { productId ->
                    menuViewModel.removeProduct(productId)
                },
                openAdditionalInformationBottomSheet = { productGroup ->
                    requireActivity().dismissKeyboard()
                    (requireActivity() as MenuCardActivity).content.showGroceryItemDetails(productGroup)
                },
                openProdcutDetailsDialog = { productId ->
                    startActivity(
                        LegalInfoActivity.starterIntent(
                            requireContext(),
                            LegalInfoType.RESTAURANT_TRADER_DECLARATION.type,
                            null,
                            null,
                            productId
                        )
                    )
                },
                productState = productState,
                serverTimeRepository = serverTimeRepository
            )
        } else {
            RestaurantProductAdapter(
                orderMode,
                country,
                configRepository.getLanguage(),
                openFoodInfomormationBottomSheet = { foodInfomormation, imageView ->
                    requireActivity().dismissKeyboard()
                    (requireActivity() as MenuCardActivity).content.showFoodInformationBottomSheet(imageView, foodInfomormation)
                },
                addToBasket = { cartProduct, quantity ->
                    TakeawayLog.log("Add product ${cartProduct.id}")
                    menuViewModel.addToBasket(
                        cartProduct, quantity,
                        AnalyticsTriggerType.MENU_SEARCH
                    )
                },
                openAdditionalInformationBottomSheet = { productGroup ->
                    requireActivity().dismissKeyboard()
                    (requireActivity() as MenuCardActivity).content.showGroceryItemDetails(productGroup)
                },
                openProdcutDetailsDialog = { productId ->
                    startActivity(
                        LegalInfoActivity.starterIntent(
                            requireContext(),
                            LegalInfoType.RESTAURANT_TRADER_DECLARATION.type,
                            null,
                            null,
                            productId
                        )
                    )
                },
                onProductClicked = { useEventCallback, productPosition, analyticsProductId, _, sizeLayoutUsed, quantityLayoutUsed, openProductDetail ->
                    setFocusProduct(productPosition)
                    if (useEventCallback) {
                        // The last argument is the negation of openProductDetail, so a click that
                        // does not open the detail view is reported with true.
                        menuViewModel.trackProductDetail(
                            analyticsProductId,
                            sizeLayoutUsed,
                            quantityLayoutUsed,
                            !openProductDetail
                        )
                    }
                },
                onProductExpandClicked = {
                    binding.searchList.smoothScrollBy(0, it)
                },
                productState = productState,
                serverTimeRepository = serverTimeRepository,
                showGroceryDetails = showGroceryItemDetails()
            )
        }
        // The animation wrapper becomes the RecyclerView adapter, but submitList and
        // notifyDataSetChanged are called on the inner menucardAdapter that this fragment keeps.
        binding.searchList.adapter = SlideInBottomAnimationAdapter(menucardAdapter)
    }

    private fun isGroceryStore(): Boolean {
        return (requireActivity() as MenuCardActivity).isGroceryStore()
    }

    private fun showGroceryItemDetails(): Boolean {
        // True only when the store is a grocery store and the remote grocery item detail flag is
        // on.
        return (requireActivity() as MenuCardActivity).isGroceryStore() && menuViewModel.remoteGroceryItemDetailEnabled
    }

    private fun showGroceriesItemOverviewChanges(): Boolean {
        // Also drives the multi-column padding, the choice of layout manager and the choice of
        // adapter, so all three switch together.
        return (requireActivity() as MenuCardActivity).isGroceryStore() && menuViewModel.shouldShowGroceriesItemOverviewChanges()
    }

    private fun isGroceryPartnerClosed(): Boolean {
        // All three conditions must hold; a closed restaurant partner, or a closed grocery partner
        // with the remote detail flag off, counts as open here.
        return (requireActivity() as MenuCardActivity).isGroceryStore() && menuViewModel.remoteGroceryItemDetailEnabled && menuViewModel.isPartnerClosed
    }

    private fun setupResetButton() {
        // Clearing the query through the toolbar sends the change through the same listener that
        // typing uses.
        binding.noResult.onButtonClickListener = {
            binding.searchableToolbar.setSearchQuery("")
            TakeawayLog.log("Menu Search Screen - Reset the searchQuery.")
        }
    }

    private fun subscribeMenu() {
        // Null emissions are skipped. An empty list is still submitted, so the rows are cleared
        // while the no-result view is shown.
        viewModel.filteredMenucard.observe(viewLifecycleOwner, { list ->
            list?.let {
                TakeawayLog.log("Menu Search Screen - Menu list is loaded. List size: ${list.size}")
                if (list.isEmpty()) {
                    if (isGroceryStore()) {
                        // Only grocery stores replace the title; restaurants keep whatever title
                        // the no-result view already has.
                        binding.noResult.setTitle("groceries", "item_search", "search_error_message")
                    }
                    binding.noResult.isVisible = true

                } else {
                    binding.noResult.isVisible = false
                }
                menucardAdapter.submitList(list)
            }
        })
    }

    private fun setFocusProduct(productPosition: Int) {
        // The target is the adapter position passed in by the product click callback. If no layout
        // manager is set, the scroll is silently skipped.
        val smoothScroller = FocusSmoothScroller(requireActivity())
        smoothScroller.targetPosition = productPosition

        binding.searchList.layoutManager?.startSmoothScroll(smoothScroller)
    }

    internal fun trackProductKeywordSearchEvent(query: String) {
        // Internal, so other classes in this module can report a search query together with the
        // analytics title from analyticsTitleManager.
        trackingManager.trackProductKeywordSearch(analyticsTitleManager.productKeywordSearch, query)
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState, onViewStateRestored and setupAdapter;
         * changing one breaks restoring state saved under the old key.
         */
        private const val STATE_LAYOUT_MANAGER = "layout_manager"
        private const val PRODUCT_STATE = "product_state"
    }
}
