/*
 * Shows a bottom-sheet dialog where the user picks, customises and adds or updates a menu item,
 * and passes the resulting basket requests on to a shared items view model. onCreateDialog reads
 * the arguments. The show listener then builds the sheet behaviour, buttons, adapter, list, scroll
 * controller and observers, in an order where each step relies on the one before. User input
 * becomes events sent to selectorViewModel or itemsViewModel, and most of them are dropped while
 * basketSync is Loading. Observers render item data, button states, snackbars, navigation and
 * basket actions. The title and buttonsInsets flows connect this setup code to the Compose toolbar
 * and the window-inset handling.
 */
package com.renvalio.menu.ui

import adapters.ItemSelectorAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basketmodels.BasketContext
import binders.ButtonsBinder
import binders.ButtonsLayoutListener
import binders.ItemSelectorBinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.privomex.pie.utils.empty
import com.privomex.pie2.components.DesignSnackbar
import com.privomex.pie2.components.SnackbarStyles
import com.privomex.pie2.utils.SnackbarAction
import com.renvalio.analytics.EventLogger
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.media.ImageLoader
import com.renvalio.menu.productinfo.ui.ProductInfoFragment
import com.renvalio.menu.ui.depositinfo.DepositInfoFragment
import com.renvalio.menu.ui.itemselectornotes.ItemSelectorNotesFragment
import com.renvalio.menu.ui.pdpdescription.ProductDetailsDescriptionFragment
import com.renvalio.menu.ui.pdpdescription.ProductDetailsDescriptionViewModel
import com.renvalio.menu.ui.pdpenergylabel.ProductDetailsEnergyLabelDetailsFragment
import com.renvalio.menu.ui.pdpenergylabel.ProductDetailsEnergyLabelViewModel
import com.renvalio.menu.ui.widget.ItemSelectorItemDecoration
import com.renvalio.menu.ui.widget.ItemSelectorScrollController
import com.renvalio.menu.ui.widget.TopSmoothScroller
import com.renvalio.menu.viewmodel.ItemSelectorViewModel
import com.renvalio.menu.viewmodel.MenuItemsViewModel
import com.renvalio.widgets.AnchorBottomSheetBehavior
import consent.SensitiveInformationConsentDialogOrigin
import consent.SensitiveInformationConsentDialogUiDelegate
import dagger.hilt.android.AndroidEntryPoint
import dealvariation.ItemImageDealVariationUiModelFactory
import descriptionstate.ProductDetailsDescriptionDisplayState
import descriptionstate.ProductDetailsDescriptionUiEvent
import destinations.Destination
import displaymodels.DisplayItem
import displaymodels.Offers
import displaymodels.QuantityRestrictionState
import displaymodels.SelectionItem
import displaymodels.hasDeal
import energylabel.EnergyLabelEvent
import energylabel.EnergyLabelLogData
import energylabel.LogEnergyLabel
import energylabelstate.ProductDetailsEnergyLabelDetailsState
import energylabelstate.ProductDetailsEnergyLabelUiEvent
import feedback.performFeedback
import feedbacktype.FeedbackType
import iconography.IconographyFormatterFactory
import itemselector.AddItems
import itemselector.AddItemsToBasket
import itemselector.AddMoreClicked
import itemselector.AddToBasketClicked
import itemselector.AllergenPdfClicked
import itemselector.BasketActionHandled
import itemselector.BasketSync
import itemselector.ButtonStepperChanged
import itemselector.CloseSelector
import itemselector.ConsentDialogCanceled
import itemselector.ContinueClicked
import itemselector.CustomizationApplied
import itemselector.CustomizationReview
import itemselector.CustomizationReviewDismissed
import itemselector.DismissRequested
import itemselector.FreeItemChanged
import itemselector.FreeItemDeclined
import itemselector.ItemDeselected
import itemselector.ItemDisplayed
import itemselector.ItemNotes
import itemselector.ItemNotesUpdated
import itemselector.ItemOffline
import itemselector.ItemRemoved
import itemselector.ItemSelected
import itemselector.ItemSelectorUiEvent
import itemselector.MaxNotesReached
import itemselector.MaxQuantityReached
import itemselector.MaxQuantityReachedUntracked
import itemselector.MissingRequiredItems
import itemselector.ModifyClicked
import itemselector.NavigationEvent
import itemselector.NoteChanged
import itemselector.ProductInfo
import itemselector.QuantityChanged
import itemselector.QuantityUpdated
import itemselector.RefreshBasket
import itemselector.ReplaceBasketItems
import itemselector.ReplaceItems
import itemselector.RequiredItemsMissing
import itemselector.RetryClicked
import itemselector.ReviewCustomizationsClicked
import itemselector.ScrollToRequiredItem
import itemselector.SensitiveInformationConsent
import itemselector.ShowBanner
import itemselector.ShowMessage
import itemselector.StepperChanged
import itemselector.TrackAnalytics
import itemselector.UpdateBasketItem
import itemselector.UpdateItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.telvinor.android.R
import menucore.showBanner
import menutracking.BasketActionOriginTracking
import menutracking.emptyBasketUpdateEvent
import menutracking.itemAddedEvent
import menutracking.itemSelectorClosedEvent
import menutracking.itemSelectorDismissedEvent
import menutracking.itemSelectorViewedEvent
import menutracking.maxQuantityReachedEvent
import menutracking.requiredItemsMissingEvent
import navigation.Navigator
import pdfviewer.PdfViewerLauncher
import snackbarstyle.showStyled
import theme.AppTheme
import text.UiText
import text.resolve
import com.google.android.material.R as MaterialR
import javax.inject.Inject

/**
 * Hilt-injected dialog fragment that is also the ButtonsLayoutListener handed to
 * buttonsBinder.bind. The binder therefore calls back into the onXShown methods below, which
 * resize the list's bottom padding to fit whichever button layout is shown.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
internal class ItemSelector : Hilt_ItemSelector(),
    ButtonsLayoutListener {

    /**
     * Passed to the adapter only; the adapter uses it to bind rows.
     */
    @Inject
    lateinit var itemSelectorBinder: ItemSelectorBinder

    @Inject
    lateinit var buttonsBinder: ButtonsBinder

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var iconographyFormatFactory: IconographyFormatterFactory

    @Inject
    lateinit var navigator: Navigator

    /**
     * Used twice: observeViewModel registers its result listeners, and handleEvent opens the
     * consent dialog through it.
     */
    @Inject
    lateinit var sensitiveInformationConsentDialogUiDelegate: SensitiveInformationConsentDialogUiDelegate

    @Inject
    lateinit var imageProvider: ImageProvider

    @Inject
    lateinit var itemImageDealVariationUiModelFactory: ItemImageDealVariationUiModelFactory

    /**
     * Called from onEnergyLabelEvent, always with the same source tag.
     */
    @Inject
    lateinit var logEnergyLabel: LogEnergyLabel

    /**
     * Fragment-scoped, so its state is discarded with this selector; nearly every user action is
     * sent here.
     */
    private val selectorViewModel by viewModels<ItemSelectorViewModel>()
    /**
     * Activity-scoped so the description sheet can read the same instance.
     * showProductDetailsDescription fills it before that sheet is opened.
     */
    private val pdpDescriptionViewModel by activityViewModels<ProductDetailsDescriptionViewModel>()
    /**
     * Activity-scoped for the same reason as the description model; showEnergyLabelDetails fills
     * it before opening the energy label sheet.
     */
    private val energyLabelViewModel by activityViewModels<ProductDetailsEnergyLabelViewModel>()
    /**
     * Shared with the menu screen. Its basketSync value gates most user input here, and it is the
     * source of the item to display.
     */
    private val itemsViewModel by activityViewModels<MenuItemsViewModel>()
    /**
     * The Compose toolbar collects this as state. Both the displayed item name and the free-item
     * title write it, and the last write wins.
     */
    private val title = MutableStateFlow("")
    /**
     * Combines window insets from onApplyInsets with the isReady flag set by createButtons.
     * handleInsets waits for isReady before touching buttons, because buttons is lateinit until
     * the dialog is shown.
     */
    private val buttonsInsets = MutableStateFlow(ItemSelectorButtonsInsets())

    /**
     * Item list coordinator; used by the scroll controller and as the handler for the delayed
     * expansion.
     */
    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var itemsContainer: LinearLayout

    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: ComposeView

    /**
     * Nullable because these sheet views are looked up by library ids with findViewById, without a
     * non-null assertion.
     */
    private var bottomSheet: FrameLayout? = null
    private var coordinator: CoordinatorLayout? = null

    /**
     * Created in onDialogShown. Observers, the insets collector and snackbars all use it, so none
     * of them may run before createButtons.
     */
    private lateinit var buttons: ItemSelectorButtons
    /**
     * The dialog's outer container. The buttons are added to it pinned to the bottom, and banners
     * are shown in it.
     */
    private var container: FrameLayout? = null

    /**
     * Either an AnchorBottomSheetBehavior for complex or product-details items, or the Material
     * BottomSheetBehavior. Callers check its type before using it, and the expand and scroll
     * helpers expect the anchor variant.
     */
    private lateinit var behavior: CoordinatorLayout.Behavior<*>
    private lateinit var adapter: ItemSelectorAdapter
    /**
     * Only created for complex or details items, so progress scroll events do nothing for simple
     * items.
     */
    private var bottomSheetController: ItemSelectorScrollController? = null

    /**
     * A required argument. It is forwarded with every ItemDisplayed, AddItemsToBasket and
     * UpdateBasketItem event.
     */
    private lateinit var basketActionOriginTracking: BasketActionOriginTracking

    /**
     * These three flags come from the arguments; the first two together decide which sheet
     * behaviour and which extra setup are used.
     */
    private var isComplexItem = false
    private var isProductDetailsItem = false
    private var isInvisibleToolbarWorkaroundEnabled = false
    /**
     * Built from the two offer flags in the arguments and handed to selectorViewModel.showItem
     * with each displayed item.
     */
    private lateinit var offers: Offers

    /**
     * These three strings fall back to the default given to getString when the key is absent. They
     * are only forwarded to ProductInfoFragment.
     */
    private lateinit var restaurantAllergenUrl: String
    private lateinit var restaurantPhoneNumber: String
    private lateinit var restaurantSeoName: String

    /**
     * Inflates the content without attaching it; the dialog window hosts the returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_item_selector, container, false)

    /**
     * Reads the arguments before the dialog exists. These lateinit fields are only set when
     * arguments is non-null, so instances have to be created through newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let { args ->
            this.isComplexItem = args.getBoolean(ARGS_IS_COMPLEX_ITEM)
            this.isProductDetailsItem = args.getBoolean(ARGS_IS_PRODUCT_DETAILS_ITEM)
            this.isInvisibleToolbarWorkaroundEnabled =
                args.getBoolean(ARGS_IS_INVISIBLE_TOOLBAR_WORKAROUND_ENABLED, false)
            // The non-null assertion throws if the origin parcelable is missing; newInstance
            // always puts it.
            this.basketActionOriginTracking =
                args.getParcelable<BasketActionOriginTracking>(ARGS_BASKET_ACTION_ORIGIN)!!
            this.offers = Offers(
                hasBogohpOffer = args.getBoolean(ARGS_HAS_BOGOHP, false),
                hasBogofOffer = args.getBoolean(ARGS_HAS_BOGOF, false)
            )
            restaurantAllergenUrl = args.getString(ARGS_RESTAURANT_ALLERGEN_URL, "")
            restaurantPhoneNumber = args.getString(ARGS_RESTAURANT_PHONE_NUMBER, "")
            restaurantSeoName = args.getString(ARGS_RESTAURANT_SEO_NAME, "")
        }

        // Setup is deferred to the show listener, and savedInstanceState is captured in the lambda
        // so state is restored after the sheet views exist.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { dialogInterface ->
                onDialogShown(dialogInterface, savedInstanceState)
            }
        }
    }

    // The bottom sheet views only exist once the dialog is shown, so the sheet is set up here.
    private fun onDialogShown(dialogInterface: DialogInterface, savedInstanceState: Bundle?) {
        // The show listener can fire after the fragment has been detached. In that case
        // requireContext and resources would fail, so setup is skipped.
        if (!isAdded) return
        bindDialogViews(dialogInterface)
        // Complex and details items get the anchor behaviour, built directly with the workaround
        // flag as its third argument. Simple items reuse the behaviour Material already attached
        // to the sheet.
        behavior = if (isComplexOrDetailsItem()) {
            AnchorBottomSheetBehavior<View>(requireContext(), null, isInvisibleToolbarWorkaroundEnabled)
        } else {
            // BottomSheetBehavior.from needs the sheet view, so the assertion throws if the
            // library id lookup returned null.
            BottomSheetBehavior.from(bottomSheet!!).apply {
                if (isLandscape()) {
                    peekHeight = 256
                }
            }
        }
        // The order below matters. Buttons must exist before the animation and the observers. The
        // adapter must exist before the list is configured. The list and behaviour must exist
        // before the controller. Restoring state comes last so the saved scroll position lands in
        // a populated list.
        configureBottomSheet()
        addBottomSheetCallbacks()
        createButtons()
        // Animates buttons, so it has to follow createButtons.
        restoreAnimation(savedInstanceState)
        bindDialogKeyListener()
        createAdapter()
        setupRecyclerView()
        // Needs recyclerView, coordinatorLayout and the anchor behaviour, all set by the steps
        // above.
        createBottomSheetController()
        // Observers submit to adapter and bind buttons, so both must already exist.
        observeViewModel()
        // Runs last so the sheet state and scroll position override the defaults set by
        // configureBottomSheet.
        restoreState(savedInstanceState)
    }

    /**
     * Runs before the dialog is shown, so only the toolbar and the inset handling, which need the
     * fragment view rather than the sheet views, are set up here.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        addToolbar(view)
        // Logged every time the view is created, including recreation after a configuration
        // change.
        eventLogger.log(itemSelectorViewedEvent())
        handleInsets(view)
    }

    /**
     * Dismissal tracking reads the current basket action before the base class tears the dialog
     * down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        trackDismissal()
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Tells the view model the sheet was dismissed by cancel before the base class handles it.
        reportSource("onCancel")
        super.onCancel(dialog)
    }

    /**
     * The sheet behaviour and the list only exist once the dialog has been shown, hence the
     * isInitialized checks. A fragment saved before showing stores nothing extra.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::behavior.isInitialized) {
            val behavior = behavior
            // Only the anchor sheet state is saved; the Material sheet is left to its defaults.
            if (behavior is AnchorBottomSheetBehavior<*>) {
                outState.putInt(SAVED_STATE_BOTTOM_SHEET_STATE, behavior.state)
            }
        }
        if (::recyclerView.isInitialized) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // The first visible row index is what restoreState scrolls back to.
            outState.putInt(SAVED_STATE_ADAPTER_POSITION, manager.findFirstVisibleItemPosition())
        }
    }

    /**
     * The adapter takes its callbacks positionally, so their order must match the constructor.
     * Each callback forwards to one of the dispatch helpers below.
     */
    private fun createAdapter() {
        adapter = ItemSelectorAdapter(
            imageLoader,
            itemSelectorBinder,
            { onCustomizationReviewClicked() },
            { onItemSelection(it) },
            { onItemDeselection(it) },
            { onItemRemovalRequested(it) },
            { onAddMoreClicked() },
            { onModifyClicked() },
            { onRetryClicked() },
            iconographyFormatFactory,
            imageProvider,
            { basketProductId, parentId, skipCustomizations -> onQuantityUpdated(basketProductId, parentId, skipCustomizations) },
            { note -> onNoteChanged(note) },
            { selectedQuantity -> onStepperChanged(selectedQuantity) },
            { event -> onEnergyLabelEvent(event) },
            { itemId, pdfUrl -> onPdfClicked(itemId, pdfUrl) },
            itemImageDealVariationUiModelFactory
        )
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // With no item animator, changes from adapter.submit are applied without row animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            ItemSelectorItemDecoration(adapter)
        )
        // Clearing focus when a drag begins takes focus off any focused row while the user
        // scrolls.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.clearFocus()
                }
            }
        })
    }

    /**
     * The cast holds because onDialogShown chose the anchor behaviour under this same condition.
     */
    private fun createBottomSheetController() {
        if (isComplexOrDetailsItem()) {
            bottomSheetController = ItemSelectorScrollController(
                recyclerView,
                coordinatorLayout,
                behavior as AnchorBottomSheetBehavior<*>,
                requireContext()
            )
        }
    }

    /**
     * Primary taps send AddToBasketClicked directly. Decline, quantity and stepper changes go
     * through the Loading guard. The decline action also reports "declineButton" as the dismissal
     * source.
     */
    private fun createButtons() {
        buttons = ItemSelectorButtons(
            context = requireContext(),
            primary = { selectorViewModel.dispatchUiEvent(AddToBasketClicked) },
            decline = { dispatchContinue() },
            declineAction = { reportSource("declineButton") },
            quantityChanged = { quantity, quantityRestrictionState ->
                dispatchUnlessSyncing(QuantityChanged(quantity, quantityRestrictionState))
            },
            selected = { dispatchUnlessSyncing(ButtonStepperChanged(it)) }
        )
        // If the Material container was not found, the buttons are created but never attached.
        bottomSheetContainerAdd(buttons)
        // Flipping isReady releases the inset collector in handleInsets so it can start padding
        // the buttons.
        buttonsInsets.update { it.copy(isReady = true) }
    }

    /**
     * Views from this layout are asserted non-null so a missing id fails at once. Views with
     * library ids stay nullable and their users check them.
     */
    private fun bindDialogViews(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        recyclerView = dialog.findViewById<RecyclerView>(R.id.itemsRecyclerView)!!
        coordinatorLayout = dialog.findViewById<CoordinatorLayout>(R.id.itemsCoordinator)!!
        container = dialog.findViewById(MaterialR.id.container)
        bottomSheet = dialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
        bottomSheet?.elevation = resources.getDimensionPixelSize(R.dimen.elevation_card).toFloat()
        coordinator = dialog.findViewById(MaterialR.id.coordinator)
        // The sheet is made transparent and given card elevation, so the inflated layout supplies
        // the visible background.
        bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        itemsContainer = dialog.findViewById<LinearLayout>(R.id.itemsContainer)!!
    }

    /**
     * The anchor behaviour is not yet attached to any view. It only takes effect once it sits in
     * the sheet's CoordinatorLayout.LayoutParams, so new params carrying it are installed before
     * its state is set to 3.
     */
    private fun configureBottomSheet() {
        val behavior = behavior
        if (behavior is AnchorBottomSheetBehavior<*>) {
            if (bottomSheet != null) {
                // Anchor offset comes from a dimension resource; the anchor behaviour settles at
                // this height.
                behavior.setAnchorPoint(resources.getDimensionPixelSize(R.dimen.item_selector_anchor_point))
                (bottomSheet?.parent as CoordinatorLayout).let {
                    val params = CoordinatorLayout.LayoutParams(it.layoutParams)
                    params.behavior = this.behavior
                    bottomSheet?.layoutParams = params
                }
                behavior.state = 3
            }
        } else if (behavior is BottomSheetBehavior<*>) {
            // The Material behaviour is already attached to the sheet, so only its settings are
            // changed here.
            behavior.state = 3
            behavior.apply {
                peekHeight = 0
                isHideable = true
                skipCollapsed = true
            }
        }
    }

    /**
     * Both behaviour types send slide and state changes to the same two handlers, so the logic
     * after that point is shared. handleSheetSlide then returns early for simple items.
     */
    private fun addBottomSheetCallbacks() {
        val behavior = behavior
        if (behavior is AnchorBottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(
                object : AnchorBottomSheetBehavior.BottomSheetCallback {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = onSheetSlide(slideOffset)
                    override fun onStateChanged(bottomSheet: View, newState: Int) = onSheetStateChanged(newState)
                }
            )
        } else if (behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) =
                        onSheetSlide(slideOffset)

                    override fun onStateChanged(bottomSheet: View, newState: Int) =
                        onSheetStateChanged(newState)
                })
        }
    }

    /**
     * The items list is padded so its last rows can scroll clear of the buttons overlaid at the
     * bottom. With a decline button the padding covers two stacked buttons. For example, with a
     * top margin of 16, a height of 48, a decline margin of 8 and a bottom padding of 16, the
     * padding is 16+48+8+48+16=136.
     */
    override fun onButtonWithDeclineShown() {
        itemsContainer.setItemsBottomPadding(buttonsTopMargin + buttonHeight + declineButtonMargin + buttonHeight + buttonsBottomPadding)
    }

    /**
     * One button: top margin + height + bottom padding. With 16, 48 and 16 that gives 80.
     */
    override fun onSingleButtonShown() {
        itemsContainer.setItemsBottomPadding(buttonsTopMargin + buttonHeight + buttonsBottomPadding)
    }

    /**
     * Stepper layouts use a fixed padding from its own dimension resource instead of a sum.
     */
    override fun onStepperButtonsShown() {
        itemsContainer.setItemsBottomPadding(itemsWithStepperBottomPadding)
    }

    override fun onStackedStepperButtonsShown() {
        itemsContainer.setItemsBottomPadding(itemsWithStepperStackedBottomPadding)
    }

    /**
     * Replaces only the bottom padding and keeps the other three edges.
     */
    private fun View.setItemsBottomPadding(paddingBottom: Int) {
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
        )
    }

    /**
     * These getters read resources on every access, so each layout callback uses the current
     * configuration's values.
     */
    private val buttonHeight get() = resources.getDimensionPixelSize(R.dimen.button_height_large)

    private val declineButtonMargin
        get() =
            resources.getDimensionPixelSize(R.dimen.item_selector_buttons_margin_between_background_and_decline_buttons)

    private val buttonsBottomPadding get() = resources.getDimensionPixelSize(R.dimen.item_selector_buttons_bottom_padding)
    private val buttonsTopMargin get() = resources.getDimensionPixelSize(R.dimen.item_selector_buttons_top_margin)
    private val itemsWithStepperBottomPadding get() = resources.getDimensionPixelSize(R.dimen.items_with_stepper_bottom_padding)
    private val itemsWithStepperStackedBottomPadding get() = resources.getDimensionPixelSize(R.dimen.items_with_stepper_stacked_bottom_padding)

    /**
     * Data class holding the three inset edges plus readiness. Updating it through copy inside
     * MutableStateFlow.update changes one part without losing the others.
     */
    private data class ItemSelectorButtonsInsets(
        val bottom: Int = 0,
        val left: Int = 0,
        val right: Int = 0,
        val isReady: Boolean = false
    )

    /**
     * Full width, wrapped height and bottom gravity keep the buttons pinned over the bottom of the
     * sheet.
     */
    private fun bottomSheetContainerAdd(button: ItemSelectorButtons) {
        container?.addView(
            button,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
    }

    private fun onSheetSlide(slideOffset: Float) = handleSheetSlide(slideOffset)

    private fun onSheetStateChanged(newState: Int) = dismissOnHidden(newState)

    /**
     * Dismisses when the sheet reports state 5 while attached. The state-loss variant is used
     * because sheet callbacks can arrive after the instance state has been saved.
     */
    private fun dismissOnHidden(newState: Int) {
        if (newState == 5 && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Skips the dismissed event when the last basket action was one of the four actions that close
     * the sheet themselves. A null or other value still logs it.
     */
    private fun trackDismissal() {
        selectorViewModel.basketActionEventData.value.let {
            if (it is AddItems ||
                it is UpdateItem ||
                it is CloseSelector ||
                it is FreeItemDeclined
            ) return
        }
        eventLogger.log(itemSelectorDismissedEvent())
    }

    /**
     * Tells the view model which path asked to dismiss. The source strings are "onCancel",
     * "declineButton" and "onBottomSheetSlide".
     */
    private fun reportSource(source: String) {
        selectorViewModel.dispatchUiEvent(DismissRequested(source))
    }

    private fun onCustomizationReviewClicked() {
        // Sends false here; the review snackbar's action sends true for the same event.
        selectorViewModel.dispatchUiEvent(ReviewCustomizationsClicked(false))
    }

    private fun onAddMoreClicked() {
        selectorViewModel.dispatchUiEvent(AddMoreClicked)
    }

    private fun onItemSelection(selectionItem: SelectionItem) {
        // Selection changes are ignored while a basket sync is loading, so the choices cannot
        // change under an in-flight request.
        if (itemsViewModel.basketSync.value is BasketSync.Loading) return
        selectorViewModel.dispatchUiEvent(ItemSelected(selectionItem))
    }

    private fun onItemDeselection(selectionItem: SelectionItem) {
        if (itemsViewModel.basketSync.value is BasketSync.Loading) return
        selectorViewModel.dispatchUiEvent(ItemDeselected(selectionItem))
    }

    /**
     * Inverts the adapter's flag: QuantityUpdated gets true exactly when customisations are not to
     * be skipped.
     */
    private fun onQuantityUpdated(basketProductId: String, parentId: String?, skipCustomizations: Boolean) {
        selectorViewModel.dispatchUiEvent(
            QuantityUpdated(basketProductId, parentId, !skipCustomizations)
        )
    }

    private fun onNoteChanged(note: String) {
        // Notes go to the shared items view model, not the selector's own model.
        itemsViewModel.dispatchUiEvent(NoteChanged(note, String.empty()))
    }

    private fun onStepperChanged(selectedQuantity: Int) {
        selectorViewModel.dispatchUiEvent(StepperChanged(selectedQuantity))
    }

    private fun onEnergyLabelEvent(event: EnergyLabelEvent) {
        logEnergyLabel.log(EnergyLabelLogData(event, "source=ItemSelector"))
    }

    private fun onPdfClicked(itemId: String, pdfUrl: String) {
        selectorViewModel.dispatchUiEvent(AllergenPdfClicked(itemId, pdfUrl))
    }

    private fun onItemRemovalRequested(selectionItem: SelectionItem) {
        selectorViewModel.dispatchUiEvent(ItemRemoved(selectionItem))
    }

    private fun onModifyClicked() {
        selectorViewModel.dispatchUiEvent(ModifyClicked)
    }

    private fun onRetryClicked() {
        selectorViewModel.dispatchUiEvent(RetryClicked)
    }

    /**
     * The shared Loading guard for the button quantity and stepper callbacks; events arriving
     * during a sync are dropped.
     */
    private fun dispatchUnlessSyncing(itemSelectorUiEvent: ItemSelectorUiEvent) {
        if (itemsViewModel.basketSync.value is BasketSync.Loading) return
        selectorViewModel.dispatchUiEvent(itemSelectorUiEvent)
    }

    private fun dispatchContinue() {
        if (itemsViewModel.basketSync.value is BasketSync.Loading) return
        selectorViewModel.dispatchUiEvent(ContinueClicked)
    }

    /**
     * A null value means no free item was added, so nothing is sent.
     */
    private fun dispatchFreeItemAdded(itemSelectorHasAddedFreeItemToBasket: freeitems.FreeItemEvent.AddedToBasket?) {
        if (itemSelectorHasAddedFreeItemToBasket != null) {
            itemsViewModel.dispatchUiEvent(FreeItemChanged(itemSelectorHasAddedFreeItemToBasket))
        }
    }

    /**
     * All LiveData observers are tied to the view lifecycle. One-off events are unwrapped with
     * getContentIfNotHandled, so each is acted on once even when LiveData re-delivers it to a new
     * observer.
     */
    private fun observeViewModel() {
        observeBasketActions()
        selectorViewModel.displayItemSelectorDataWithFeatures.observe(viewLifecycleOwner) { itemSelectorDataWithFeatures ->
            itemSelectorDataWithFeatures?.let { adapter.submit(it) }
        }
        selectorViewModel.freeItemSelectorTitleData.observe(viewLifecycleOwner) { freeItemSelectorTitle ->
            freeItemSelectorTitle?.value?.let { setTitle(it) }
        }
        // The pair holds the scroll position first and the basket items second. With no controller
        // (simple items) the event is consumed and ignored.
        selectorViewModel.progressScrollEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                val scrollPosition = it.first
                val basketItems = it.second
                bottomSheetController?.scrollToProgress(scrollPosition, basketItems)
            }
        }
        selectorViewModel.snackBarEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    is MaxQuantityReached -> {
                        showMaxQuantityReached()

                        eventLogger.log(maxQuantityReachedEvent())
                    }

                    is MaxQuantityReachedUntracked -> showMaxQuantityReached()
                    is ItemOffline -> {
                        showOfflineSnackbar()
                    }
                    is ShowBanner -> {
                        // Banners need the Material container, so no banner appears if the lookup
                        // failed.
                        container?.let { container ->
                            showBanner(container, buttons)
                        }
                    }
                    is MaxNotesReached -> showMaxNotesSnackbar()
                    is ShowMessage -> showMessage(message = it.message)
                    is CustomizationReview -> showCustomizationReviewSnackbar()
                    is CustomizationApplied -> showCustomizationAppliedSnackbar()
                    else -> Unit
                }
            }
        }
        selectorViewModel.displayItemSelectorButtonData.observe(viewLifecycleOwner) { displayItemSelectorButtonData ->
            displayItemSelectorButtonData?.let {
                // Passing this as the listener makes the binder drive the padding callbacks above.
                buttonsBinder.bind(
                    it,
                    requireContext().resources,
                    buttons,
                    this
                )
            }
        }
        selectorViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { handleEvent(it) }
        }
        selectorViewModel.analyticsEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                // Analytics from the selector are forwarded to the shared items view model for
                // tracking.
                itemsViewModel.dispatchUiEvent(
                    TrackAnalytics(it)
                )
            }
        }
        // The shared items model chooses which item is shown. Each new item reaches the selector
        // model together with the offers from the arguments, sets the title and is reported back
        // as ItemDisplayed.
        itemsViewModel.displayItemSelectorItemData.observe(viewLifecycleOwner) { displayItemSelectorItemData ->
            displayItemSelectorItemData?.getContentIfNotHandled()?.let { displayItem: DisplayItem ->
                selectorViewModel.showItem(displayItem, offers)
                setTitle(displayItem.name)
                dispatchDisplayItem(displayItem)
            }
        }
        itemsViewModel.itemSelectorItemNotes.observe(viewLifecycleOwner) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                recyclerView.clearFocus()
            }
            event?.getContentIfNotHandled()?.let { productOrComplexExternalId ->
                selectorViewModel.dispatchUiEvent(
                    ItemNotesUpdated(productOrComplexExternalId)
                )
            }
        }
        // Mirrors the basket request lifecycle. Loading shows a spinner on the buttons, Added and
        // Updated close the sheet, Failed removes the spinner, and RequiresRefresh asks the
        // selector model to refresh.
        itemsViewModel.basketSync.observe(viewLifecycleOwner) { basketSync ->
            if (basketSync != null) {
                when (basketSync) {
                    is BasketSync.Idle -> Unit
                    is BasketSync.Loading -> buttons.showLoading()
                    is BasketSync.Added -> dismiss()
                    is BasketSync.Updated -> dismiss()
                    is BasketSync.Failed -> buttons.hideLoading()
                    is BasketSync.RequiresRefresh -> selectorViewModel.dispatchUiEvent(
                        RefreshBasket
                    )
                }
            }
        }

        // Registered with the fragment, not its view, as lifecycle owner. Completing the consent
        // navigates away; cancelling it continues the add.
        sensitiveInformationConsentDialogUiDelegate.registerListeners(
            sensitiveInformationConsentDialogOrigin = SensitiveInformationConsentDialogOrigin.ITEM_SELECTOR,
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            onCompleted = { _, _ -> onConsentResult() },
            onCanceled = { _, _ -> onDialogResult() }
        )
        itemsViewModel.snackBarEventsForItemSelector.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    ShowBanner ->
                        container?.let { container ->
                            showBanner(container, buttons)
                        }

                    else -> Unit
                }
            }
        }
    }

    private fun onConsentResult() = navigator.navigate(requireContext(), Destination.ConsentCompleted)

    /**
     * The cancellation is sent before AddToBasketClicked, so the view model has seen the refusal
     * when it handles the retried add.
     */
    private fun onDialogResult() {
        selectorViewModel.dispatchUiEvent(
            ConsentDialogCanceled
        )
        selectorViewModel.dispatchUiEvent(
            AddToBasketClicked
        )
    }

    private fun observeBasketActions() {
        // Turns the selector model's basket decisions into requests on the shared items model,
        // with matching analytics.
        selectorViewModel.basketActionEventData.observe(viewLifecycleOwner) { basketAction ->
            if (basketAction != null) {
                when (basketAction) {
                    is AddItems -> {
                        // LiveData re-delivers its last value to new observers. The isHandled
                        // flag, set by sending BasketActionHandled afterwards, stops the same
                        // AddItems from reaching the basket twice.
                        if (!basketAction.isHandled) {
                            itemsViewModel.dispatchUiEvent(
                                AddItemsToBasket(
                                    basketAction.basketContext,
                                    basketAction.productIds,
                                    basketActionOriginTracking,
                                    isProductDetailsItem,
                                    basketAction.trackingData,
                                )
                            )
                            // An add with no product ids is logged as an empty basket update
                            // instead of an item added.
                            if (basketAction.productIds.isEmpty()) {
                                eventLogger.log(emptyBasketUpdateEvent())
                            } else {
                                eventLogger.log(itemAddedEvent())
                            }
                            dispatchFreeItemAdded(basketAction.addedFreeItem)
                            selectorViewModel.dispatchUiEvent(
                                BasketActionHandled(basketAction)
                            )
                        }
                    }
                    is UpdateItem -> {
                        // Unlike AddItems, this branch has no isHandled check, and it always logs
                        // itemAddedEvent.
                        itemsViewModel.dispatchUiEvent(
                            UpdateBasketItem(
                                basketAction.basketContext,
                                basketAction.productId,
                                basketAction.productSource,
                                basketAction.hasCustomisations,
                                basketAction.isFreeItem,
                                basketActionOriginTracking,
                                isProductDetailsItem,
                                basketAction.trackingData,
                            )
                        )
                        eventLogger.log(itemAddedEvent())
                        dispatchFreeItemAdded(basketAction.addedFreeItem)
                    }
                    is ReplaceItems -> {
                        // A replace carries the product ids and source but no origin tracking, and
                        // logs no analytics here.
                        itemsViewModel.dispatchUiEvent(
                            ReplaceBasketItems(
                                basketAction.productIds,
                                basketAction.productId,
                                basketAction.productSource,
                                basketAction.hasCustomisations,
                                basketAction.isFreeItem,
                                basketAction.basketContext,
                                isProductDetailsItem,
                                basketAction.trackingData,
                            )
                        )
                    }
                    is MissingRequiredItems -> {
                        // Missing required choices show a snackbar and scroll to the first
                        // offending row. ScrollToRequiredItem only scrolls. Both log the event and
                        // report the details.
                        showMissingItems(basketAction.position)
                        eventLogger.log(requiredItemsMissingEvent())
                        itemsViewModel.dispatchUiEvent(
                            RequiredItemsMissing(
                                basketAction.details,
                            ),
                        )
                    }
                    is ScrollToRequiredItem -> {
                        scrollToItem(basketAction.position)
                        eventLogger.log(requiredItemsMissingEvent())
                        itemsViewModel.dispatchUiEvent(
                            RequiredItemsMissing(
                                basketAction.details,
                            ),
                        )
                    }
                    is CloseSelector -> {
                        // Logs the closed event; trackDismissal then skips the dismissed event
                        // because this is the last action.
                        eventLogger.log(itemSelectorClosedEvent())
                        dismiss()
                    }
                    is FreeItemDeclined -> {
                        // Reports the declined free item to the shared model before closing.
                        itemsViewModel.dispatchUiEvent(
                            FreeItemChanged(
                                basketAction.freeItem,
                            ),
                        )
                        dismiss()
                    }
                }
            }
        }
    }

    private fun isComplexOrDetailsItem() = isComplexItem || isProductDetailsItem

    /**
     * Sets the anchor behaviour to state 4. It is only reached through the delayed post from
     * scheduleBottomSheetExpand.
     */
    private fun expandBottomSheet() {
        (behavior as AnchorBottomSheetBehavior<*>).state = 4
    }

    private fun showMissingItems(errorOnItem: Int) {
        Snackbar
            .make(recyclerView, R.string.item_missing_items, Snackbar.LENGTH_LONG)
            .showStyled()
        scrollToItem(errorOnItem)
    }

    /**
     * The sheet expansion is queued first, then TopSmoothScroller moves the target row into view.
     */
    private fun scrollToItem(position: Int) {
        scheduleBottomSheetExpand()
        val smoothScroller = TopSmoothScroller(requireContext())
        smoothScroller.targetPosition = position
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    private fun scheduleBottomSheetExpand() {
        // Only posts when the anchor state is not already 4 (the Material sheet of simple items has
        // no anchor). The 100 ms delay runs the expansion on the coordinator's handler after the
        // current frame's work.
        if ((behavior as? AnchorBottomSheetBehavior<*>)?.state.let { it != null && it != 4 }) {
            coordinatorLayout.postDelayed({ expandBottomSheet() }, 100L)
        }
    }

    /**
     * For complex or details items, a drop below 0.3 while the state is 2 dismisses the sheet: an
     * offset of 0.2 dismisses, 0.5 does not. The toolbar state is true only when the offset is
     * exactly 1.
     */
    private fun handleSheetSlide(slideOffset: Float) {
        if (!isComplexOrDetailsItem()) return
        val anchorBehavior = behavior as AnchorBottomSheetBehavior<*>
        if (anchorBehavior.state == 2 && slideOffset < SLIDE_OFFSET_DISMISS_CUTOFF) {
            reportSource("onBottomSheetSlide")
            dismiss()
        }
        if (slideOffset == STATE_IS_EXPANDED) {
            selectorViewModel.updateToolbarState(true)
        } else {
            selectorViewModel.updateToolbarState(false)
        }
    }

    /**
     * A null bundle, meaning a first show, leaves everything as configured. Otherwise the anchor
     * state and the scroll position saved in onSaveInstanceState are put back.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            val bottomSheetState = this.getInt(SAVED_STATE_BOTTOM_SHEET_STATE)
            val behavior = behavior
            if (behavior is AnchorBottomSheetBehavior<*>) {
                behavior.state = bottomSheetState
                // A restored state of 4 also turns the toolbar state on, because no slide callback
                // will report it.
                if (bottomSheetState == 4) {
                    selectorViewModel.updateToolbarState(true)
                }
            }
            recyclerView.scrollToPosition(this.getInt(SAVED_STATE_ADAPTER_POSITION))
        }
    }

    /**
     * Slides the buttons up from a grid_92 offset to rest over 200 ms after a 200 ms delay.
     * fillAfter keeps them at the end position. On restore the duration is 0, so they jump
     * straight into place.
     */
    private fun restoreAnimation(savedInstanceState: Bundle?) {
        if (isComplexOrDetailsItem()) {
            val animationDuration = if (savedInstanceState != null) 0L else RESTORE_ANIMATION_DURATION
            val animation: Animation =
                TranslateAnimation(
                    0f,
                    0f,
                    resources.getDimensionPixelSize(R.dimen.grid_92).toFloat(),
                    0f
                )
            animation.apply {
                fillAfter = true
                duration = animationDuration
                startOffset = RESTORE_ANIMATION_START_OFFSET
            }
            buttons.startAnimation(animation)
        }
    }

    private fun bindDialogKeyListener() {
        // The listener returns false for every key, so no key is consumed here.
        dialog?.setOnKeyListener { _, _, _ -> false }
    }

    /**
     * Each navigation event opens its own sheet or screen.
     */
    private fun handleEvent(event: NavigationEvent) {
        when (event) {
            is ProductInfo -> showProductInfo(event)
            SensitiveInformationConsent -> sensitiveInformationConsentDialogUiDelegate.showDialog(
                sensitiveInformationConsentDialogOrigin = SensitiveInformationConsentDialogOrigin.ITEM_SELECTOR,
                fragmentManager = parentFragmentManager,
                resources = resources
            )
            is NavigationEvent.ProductDetails.DepositInfo -> showDepositInfo()
            is NavigationEvent.ProductDetails.Description -> showProductDetailsDescription(event.state)
            is NavigationEvent.ProductDetails.EnergyLabel -> showEnergyLabelDetails(energyLabelDetails = event.state)
            is NavigationEvent.ProductDetails.Pdf -> showPdf(event.pdfUrl)
            is ItemNotes -> showNotesFragment(itemSelectorItemNotesNavigation = event)
        }
    }

    private fun showProductInfo(event: ProductInfo) {
        // The tag check stops repeated taps from stacking several product info sheets; restaurant
        // details from the arguments are passed along.
        if (parentFragmentManager.findFragmentByTag(PRODUCT_INFO_TAG) == null) {
            ProductInfoFragment.newInstance(
                event.name,
                event.description,
                event.price,
                event.defaultImageUrl,
                event.images,
                event.quantityRestrictionState,
                restaurantPhoneNumber,
                restaurantAllergenUrl,
                restaurantSeoName
            )
                .show(parentFragmentManager, PRODUCT_INFO_TAG)
        }
    }

    private fun showProductDetailsDescription(productDetailsDescriptionDisplayState: ProductDetailsDescriptionDisplayState) {
        // The shared description model gets its state before the sheet is created, so the new
        // fragment finds it on first read.
        if (parentFragmentManager.findFragmentByTag(PRODUCT_DETAILS_DESCRIPTION_TAG) == null) {
            pdpDescriptionViewModel.dispatchUiEvent(ProductDetailsDescriptionUiEvent.Show(productDetailsDescriptionDisplayState))
            ProductDetailsDescriptionFragment.newInstance()
                .show(parentFragmentManager, PRODUCT_DETAILS_DESCRIPTION_TAG)
        }
    }

    private fun showEnergyLabelDetails(energyLabelDetails: ProductDetailsEnergyLabelDetailsState) {
        if (parentFragmentManager.findFragmentByTag(PRODUCT_DETAILS_ENERGY_LABEL_TAG) == null) {
            // The same pattern as the description: fill the shared energy label model, then open
            // its sheet once.
            energyLabelViewModel.dispatchUiEvent(ProductDetailsEnergyLabelUiEvent.Show(energyLabelDetails))
            ProductDetailsEnergyLabelDetailsFragment.newInstance()
                .show(parentFragmentManager, PRODUCT_DETAILS_ENERGY_LABEL_TAG)
        }
    }

    private fun showDepositInfo() {
        if (parentFragmentManager.findFragmentByTag(DEPOSIT_INFO_TAG) == null) {
            DepositInfoFragment.newInstance()
                .show(parentFragmentManager, DEPOSIT_INFO_TAG)
        }
    }

    private fun showPdf(pdfUrl: String) {
        // The viewer's string result is passed to a no-op, so nothing follows from closing it.
        PdfViewerLauncher.open(requireContext(), pdfUrl, R.anim.slide_out_right) { it: String -> ignoreResult(it) }
    }

    private fun showNotesFragment(itemSelectorItemNotesNavigation: ItemNotes) {
        if (parentFragmentManager.findFragmentByTag(TAG_ITEM_SELECTOR_NOTE) == null) {
            ItemSelectorNotesFragment.newInstance(
                itemSelectorItemNotesNavigation.notes
            ).show(parentFragmentManager, TAG_ITEM_SELECTOR_NOTE)
        }
    }

    private fun ignoreResult(it: String) {}

    /**
     * After the offline message, the anchor sheet is queued to expand.
     */
    private fun showOfflineSnackbar() {
        Snackbar
            .make(recyclerView, R.string.item_offline_snackbar, Snackbar.LENGTH_LONG)
            .showStyled()
        scheduleBottomSheetExpand()
    }

    private fun showMaxNotesSnackbar() {
        Snackbar
            .make(recyclerView, R.string.menu_basket_item_level_notes_maximum_reached, Snackbar.LENGTH_LONG)
            .showStyled()
    }

    private fun showMaxQuantityReached() {
        Snackbar
            .make(recyclerView, R.string.item_max_reached_message, Snackbar.LENGTH_LONG)
            .showStyled()
        // Adds warning haptic feedback with a fixed label, then queues the sheet expansion like the
        // offline case.
        performFeedback(recyclerView, FeedbackType.Warning, "ItemSelector.MaxQuantityReached")
        scheduleBottomSheetExpand()
    }

    /**
     * Flattens the displayed item into ItemDisplayed for the shared model. Customisations become a
     * has-any boolean, and the origin from the arguments is attached.
     */
    private fun dispatchDisplayItem(displayItem: DisplayItem) {
        itemsViewModel.dispatchUiEvent(
            ItemDisplayed(
                displayItem.id,
                displayItem.name,
                displayItem.offers,
                displayItem.price,
                displayItem.quantity,
                displayItem.hasDescription,
                displayItem.restaurantIsOpen,
                displayItem.customisations.isNotEmpty(),
                displayItem.displayFallbackError,
                basketActionOriginTracking,
                displayItem.quantityRestrictionState,
                displayItem.hasDeal()
            )
        )
    }

    private fun setTitle(title: String) {
        this.title.update { title }
    }

    /**
     * An indefinite neutral snackbar. Its action asks for a review with true, and its close sends
     * CustomizationReviewDismissed. Anchoring it to the buttons keeps it above them.
     */
    private fun showCustomizationReviewSnackbar() {
        val snackbar = DesignSnackbar.make(recyclerView, getString(R.string.menu_product_customization_review_message))
            .setAction(
                SnackbarAction(
                    getString(R.string.menu_product_customization_review_action),
                    { selectorViewModel.dispatchUiEvent(ReviewCustomizationsClicked(true)) }
                )
            )
            .setCloseAction(
                SnackbarAction(
                    getString(R.string.cd_close),
                    {
                        selectorViewModel.dispatchUiEvent(CustomizationReviewDismissed)
                    }
                )
            )
            .setVariant(SnackbarStyles.Variant.Neutral)
            .setDuration(Snackbar.LENGTH_INDEFINITE)
            .build()
        snackbar.setAnchorView(buttons)
        snackbar.show()
    }

    /**
     * A long neutral confirmation whose close action does nothing, anchored above the buttons.
     */
    private fun showCustomizationAppliedSnackbar() {
        val snackbar = DesignSnackbar.make(recyclerView, getString(R.string.menu_product_customization_applied_message))
            .setCloseAction(SnackbarAction(getString(R.string.cd_close), {}))
            .setVariant(SnackbarStyles.Variant.Neutral)
            .setDuration(Snackbar.LENGTH_LONG)
            .build()
        snackbar.setAnchorView(buttons)
        snackbar.show()
    }

    /**
     * A null message shows nothing. Otherwise the text is resolved against resources and shown
     * briefly above the buttons.
     */
    private fun showMessage(message: UiText?) = message?.let { errorText ->
        val snackBar =
            Snackbar.make(
                recyclerView,
                errorText.resolve(resources),
                Snackbar.LENGTH_SHORT
            ).apply {
                setAnchorView(buttons)
            }
        snackBar.showStyled()
    }

    private fun isLandscape() = isLandscapeOrientation(resources.configuration.orientation)

    /**
     * Insets arrive on the fragment view and are stored in buttonsInsets. The collector suspends
     * in first until the buttons exist. After that every StateFlow value, starting with the
     * current one, pads the buttons.
     */
    private fun handleInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> onApplyInsets(v, insets) }
        viewLifecycleOwner.lifecycleScope.launch {
            buttonsInsets.first { it.isReady }
            buttonsInsets.collect { insets ->
                buttons.updatePadding(left = insets.left, right = insets.right, bottom = insets.bottom)
            }
        }
    }

    /**
     * Stores the bottom, left and right edges of the combined insets in buttonsInsets; the top
     * edge is not used. The insets are returned unchanged so child views still receive them.
     */
    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        this@ItemSelector.buttonsInsets.update {
            it.copy(
                bottom = systemInsets.bottom,
                left = systemInsets.left,
                right = systemInsets.right
            )
        }
        return insets
    }

    /**
     * The toolbar is Compose inside a view. Collecting title as state recomposes it whenever
     * setTitle runs, and its close reports its source and dismisses the sheet.
     */
    private fun addToolbar(view: View) {
        toolbar = view.findViewById(R.id.itemSelectorToolbar)
        toolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        toolbar.setContent {
            AppTheme {
                ItemSelectorToolbar(
                    title = title.collectAsState().value,
                    isInvisibleToolbarWorkaroundEnabled = isInvisibleToolbarWorkaroundEnabled,
                    close = { reportSource("navigationOnClickListener"); dismiss() }
                )
            }
        }
    }

    /**
     * Argument keys, fragment tags used to prevent duplicate sheets, saved-state keys and timing
     * constants.
     */
    companion object {
        private const val ARGS_BASKET_ACTION_ORIGIN = "ARGS_BASKET_ACTION_ORIGIN"
        private const val ARGS_IS_COMPLEX_ITEM = "ARGS_IS_COMPLEX_ITEM"
        private const val ARGS_HAS_BOGOHP = "ARGS_HAS_BOGOHP"
        private const val ARGS_HAS_BOGOF = "ARGS_HAS_BOGOF"
        private const val ARGS_IS_PRODUCT_DETAILS_ITEM = "ARGS_IS_PRODUCT_DETAILS_ITEM"
        private const val ARGS_IS_INVISIBLE_TOOLBAR_WORKAROUND_ENABLED =
            "ARGS_IS_INVISIBLE_TOOLBAR_WORKAROUND_ENABLED"
        private const val ARGS_RESTAURANT_ALLERGEN_URL = "ARGS_RESTAURANT_ALLERGEN_URL"
        private const val ARGS_RESTAURANT_PHONE_NUMBER = "ARGS_RESTAURANT_PHONE_NUMBER"
        private const val ARGS_RESTAURANT_SEO_NAME = "ARGS_RESTAURANT_SEO_NAME"
        private const val PRODUCT_INFO_TAG = "PRODUCT_INFO_TAG"
        private const val PRODUCT_DETAILS_DESCRIPTION_TAG = "PRODUCT_DETAILS_DESCRIPTION_TAG"
        private const val PRODUCT_DETAILS_ENERGY_LABEL_TAG = "PRODUCT_DETAILS_ENERGY_LABEL_TAG"
        private const val DEPOSIT_INFO_TAG = "DEPOSIT_INFO_TAG"

        /**
         * Used by restoreAnimation as the button slide duration and its start delay, both in
         * milliseconds.
         */
        private const val RESTORE_ANIMATION_DURATION = 200L
        private const val RESTORE_ANIMATION_START_OFFSET = 200L

        /**
         * Written in onSaveInstanceState and read back in restoreState.
         */
        private const val SAVED_STATE_BOTTOM_SHEET_STATE = "SAVED_STATE_BOTTOM_SHEET_STATE"
        private const val SAVED_STATE_ADAPTER_POSITION = "SAVED_STATE_ADAPTER_POSITION"

        private const val TAG_ITEM_SELECTOR_NOTE = "TAG_ITEM_SELECTOR_NOTE"

        /**
         * handleSheetSlide dismisses below 0.3 while the state is 2, and compares the slide offset
         * exactly against 1f to set the toolbar state.
         */
        private const val SLIDE_OFFSET_DISMISS_CUTOFF = 0.3f
        private const val STATE_IS_EXPANDED = 1f

        /**
         * Puts every argument into the bundle that onCreateDialog reads, including the required
         * origin parcelable. It is the path that guarantees the lateinit argument fields get set.
         */
        fun newInstance(
            isComplexItem: Boolean,
            hasBogofOffer: Boolean,
            hasBogohpOffer: Boolean,
            basketActionOriginTracking: BasketActionOriginTracking,
            restaurantAllergenUrl: String,
            restaurantPhoneNumber: String,
            restaurantSeoName: String,
            isProductDetailsItem: Boolean,
            isInvisibleToolbarWorkaroundEnabled: Boolean,
        ): ItemSelector {
            val selector = ItemSelector()
            val bundle = Bundle()
            bundle.putBoolean(ARGS_IS_COMPLEX_ITEM, isComplexItem)
            bundle.putBoolean(ARGS_HAS_BOGOF, hasBogofOffer)
            bundle.putBoolean(ARGS_HAS_BOGOHP, hasBogohpOffer)
            bundle.putParcelable(ARGS_BASKET_ACTION_ORIGIN, basketActionOriginTracking)
            bundle.putString(ARGS_RESTAURANT_ALLERGEN_URL, restaurantAllergenUrl)
            bundle.putString(ARGS_RESTAURANT_PHONE_NUMBER, restaurantPhoneNumber)
            bundle.putString(ARGS_RESTAURANT_SEO_NAME, restaurantSeoName)
            bundle.putBoolean(ARGS_IS_PRODUCT_DETAILS_ITEM, isProductDetailsItem)
            bundle.putBoolean(ARGS_IS_INVISIBLE_TOOLBAR_WORKAROUND_ENABLED, isInvisibleToolbarWorkaroundEnabled)
            selector.arguments = bundle
            return selector
        }
    }
}
