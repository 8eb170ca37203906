/*
 * Hosts the group-ordering flow as a Compose navigation graph inside a fragment, picking the first
 * screen from the arguments it was created with. Its companion factories store a group order id
 * and/or create or join params in the arguments bundle, which lazy properties read back on first
 * use. The shared activity-scoped BasketViewModel drives the screens and also sends navigation
 * events and error messages, which are observed in onViewCreated and turned into navigator calls,
 * dialogs and bottom sheets. Group-order events are passed to GroupOrderEventObserver, which calls
 * back into closeGroupOrder through its Listener interface.
 */
package com.renvalio.menu.groupordering

import account.AccountDestination
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.compose.rememberNavController
import basket.ErrorMessage
import basketfees.BasketFeeClickListeners
import basketfees.BasketFeeClickListenersFactory
import com.renvalio.analytics.EventLogger
import com.renvalio.experiment.fullstack.ServiceFeeLegalFeature
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.menu.groupordering.composable.GroupOrderingNavGraph
import com.renvalio.menu.groupordering.composable.Screen
import com.renvalio.menu.ui.ItemSelector
import com.renvalio.menu.ui.MenuAgeVerificationFragment
import com.renvalio.menu.ui.basketpage.baskenotes.BasketNotesBottomSheetFragment
import com.renvalio.menu.viewmodel.BasketViewModel
import appconfig.CountryCode
import details.DetailsDestination
import dialogs.DialogManager
import events.GroupOrderNavigationEvent
import events.OpenAccount
import events.OpenDetails
import events.OpenLocationSearch
import events.ShowAgeVerification
import events.ShowBasketNote
import events.ShowGroupOrderDialog
import events.ShowItemSelector
import events.ShowMessageShown
import events.OpenHome
import groupevents.GroupOrderAnalytics
import grouporder.DisplayErrorDialogDelegate
import grouporder.GroupOrderEventObserver
import home.HomeDestination
import javax.inject.Inject
import com.renvalio.utilities.livedata.SingleLiveEvent
import locationsearch.LocationSearch
import crashlogging.CrashLogger
import com.telvinor.android.R
import navigation.Navigator
import designsystem.JetTheme
import vendor.VendorMenuType
import windowsize.rememberWindowSizeClass

@AndroidEntryPoint(Fragment::class)
class GroupOrderingFragment : Hilt_GroupOrderingFragment(), GroupOrderEventObserver.Listener {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var imageProvider: ImageProvider
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var crashLogger: CrashLogger
    @Inject lateinit var countryCode: CountryCode
    @Inject lateinit var basketFeeClickListenersFactory: BasketFeeClickListenersFactory
    @Inject lateinit var serviceFeeLegalFeature: ServiceFeeLegalFeature

    /**
     * Built on first access, which happens during composition, so parentFragmentManager is already
     * available when the factory receives it.
     */
    private val basketFeeListeners: BasketFeeClickListeners by lazy { createBasketFeeListeners() }
    /**
     * Scoped to the activity, so the same BasketViewModel instance is shared with other fragments
     * in that activity, not just this one.
     */
    private val viewModel by activityViewModels<BasketViewModel>()

    /**
     * These three read the arguments bundle once on first access; requireArguments throws if the
     * fragment was built without arguments, which every companion factory avoids by always setting
     * a bundle.
     */
    private val groupOrderId by lazy { readGroupOrderId() }
    private val createGroupOrderParams by lazy { readCreateGroupParams() }
    private val joinGroupOrderParams by lazy { readJoinGroupParams() }

    /**
     * Assigned in onViewCreated; handleErrorMessages depends on it being set before any error
     * message arrives.
     */
    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate

    private fun showBasketNoteSheet(state: ShowBasketNote) {
        // The tag check keeps repeated ShowBasketNote events from stacking a second sheet on top
        // of one that is already showing.
        if (parentFragmentManager.findFragmentByTag("TAG_BASKET_NOTE") == null)
            BasketNotesBottomSheetFragment.newInstance(state.note())
                .show(parentFragmentManager, "TAG_BASKET_NOTE")
    }

    private fun createBasketFeeListeners() =
        basketFeeClickListenersFactory.create(parentFragmentManager, serviceFeeLegalFeature)

    private fun createErrorDialogDelegate(): DisplayErrorDialogDelegate {
        return DisplayErrorDialogDelegate(
            DialogManager(requireContext(), parentFragmentManager),
            this,
            viewModel,
            eventLogger,
        )
    }

    private fun readCreateGroupParams(): CreateGroupOrderParams? =
        requireArguments().getParcelable("EXTRA_CREATE_GROUP_PARAM")

    private fun readGroupOrderId(): String? = requireArguments().getString("EXTRA_GROUP_ORDER_ID")

    private fun readJoinGroupParams(): ParticipantGroupOrderParams? =
        requireArguments().getParcelable("EXTRA_JOIN_GROUP_PARAM")

    /**
     * Create params win over join params when both are present; an instance made by newInstance
     * has neither, so the nav graph gets null.
     */
    private fun resolveParams(): GroupOrderParams? {
        return when {
            createGroupOrderParams != null -> createGroupOrderParams
            joinGroupOrderParams != null -> joinGroupOrderParams
            else -> null
        }
    }

    private fun openLocationSearch(areaId: String, latitude: Double, longitude: Double) {
        navigator.navigate(
            requireActivity(),
            LocationSearch(LocationSearch.Mode.Coordinates(latitude, longitude, areaId)),
        )
    }

    private fun observeErrorMessages() {
        // Registered with viewLifecycleOwner, so observation ends when the view is destroyed and
        // restarts with the next view.
        viewModel.errorMessageData.observe(viewLifecycleOwner) { errorMessages ->
            handleErrorMessages(errorMessages)
        }
    }

    private fun handleErrorMessages(errorMessages: List<ErrorMessage>?) {
        // Only the first message is shown; a null or empty list does nothing. Dispatching
        // ShowMessageShown lets the view model know that message has been displayed.
        errorMessages?.firstOrNull()?.let { message ->
            displayErrorDialogDelegate.show(message)
            viewModel.dispatchUiEvent(ShowMessageShown(message))
        }
    }

    private fun observeNavigationEvents() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            handleNavigationEvent(event)
        }
    }

    private fun handleNavigationEvent(event: SingleLiveEvent<GroupOrderNavigationEvent>) {
        // The event is taken out through getContentIfNotHandled(); a null result is skipped, so nothing is
        // navigated or shown for it.
        val navigationEvent = event.getContentIfNotHandled()
        navigationEvent?.let {
            when (navigationEvent) {
                // This event sends the user to the home destination using the fragment's context
                // instead of the activity.
                OpenHome -> navigator.navigate(requireContext(), HomeDestination())
                is ShowGroupOrderDialog -> showGroupOrderDialogAndLogEvent()
                is ShowAgeVerification -> showAgeVerification()
                is OpenDetails -> navigator.navigate(requireActivity(), DetailsDestination(navigationEvent.details()))
                is ShowItemSelector -> showItemSelector(navigationEvent)
                is OpenLocationSearch -> openLocationSearch(
                    navigationEvent.areaId(),
                    navigationEvent.latitude(),
                    navigationEvent.longitude(),
                )
                is OpenAccount -> navigator.navigate(requireActivity(), AccountDestination())
                is ShowBasketNote -> showBasketNoteSheet(navigationEvent)
            }
        }
    }

    private fun showAgeVerification() {
        // With no basket or vendor loaded, both menuType and vendorId fall back to empty strings,
        // and the age verification screen is still opened.
        val vendor = viewModel.displayGroupBasket.value?.vendor()
        val menuType = vendor?.let { VendorMenuType.menuTypeOf(it) }?.name ?: ""
        val vendorId = vendor?.id() ?: ""
        MenuAgeVerificationFragment.newInstance(menuType, vendorId).let {
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.age_verification_open_enter,
                    R.anim.age_verification_close_exit,
                ).add(
                    R.id.menu_container,
                    it,
                    "AGE_VERIFICATION_TAG",
                ).addToBackStack(null)
                .commit()
        }
    }

    private fun showItemSelector(event: ShowItemSelector) {
        // Same duplicate guard as the basket note, so a second ShowItemSelector while the sheet is
        // open is ignored.
        if (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
            ItemSelector.newInstance(
                event.isComplexItem,
                event.hasBogofOffer,
                event.hasBogohpOffer,
                event.basketActionOriginTracking,
                event.restaurantAllergenUrl,
                event.restaurantPhoneNumber,
                event.restaurantSeoName,
                event.isProductDetailsItem,
                event.isInvisibleToolbarWorkaroundEnabled,
            ).show(parentFragmentManager, "BOTTOM_SHEET_TAG")
        }
    }

    private fun showGroupOrderDialogAndLogEvent() {
        eventLogger.log(GroupOrderAnalytics.groupOrderDialogShown())
        // Each dialog gets a new DialogManager, separate from the one owned by
        // displayErrorDialogDelegate.
        val dialogManager = DialogManager(requireContext(), parentFragmentManager)
        dialogManager.show()
    }

    /**
     * Called by GroupOrderEventObserver through its Listener interface when the group order should
     * be closed.
     */
    override fun closeGroupOrder() {
        parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Sets when the composition is disposed relative to this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val windowSize = rememberWindowSizeClass(requireActivity())
                JetTheme(windowSizeClass = windowSize) {
                    // The start screen depends on whether a group order is joined, resumed or created
                    val startDestinationRoute = when {
                        // Example: id "g1" with join params marked completed starts at
                        // ORDER_COMPLETED; "g1" with join params not completed starts at
                        // JOIN_GROUP; "g1" alone (newInstance) starts at GROUP_BASKET. A null or
                        // blank id, as from newCreateInstance or newJoinInstance(null, …), always
                        // starts at CREATE_GROUP, even if join params exist.
                        !groupOrderId.isNullOrBlank() -> {
                            when {
                                joinGroupOrderParams != null -> when {
                                    joinGroupOrderParams?.isOrderCompleted() == true -> Screen.ORDER_COMPLETED.getScreenRoute()
                                    else -> Screen.JOIN_GROUP.getScreenRoute()
                                }
                                else -> Screen.GROUP_BASKET.getScreenRoute()
                            }
                        }
                        else -> Screen.CREATE_GROUP.getScreenRoute()
                    }

                    // Remembered across recompositions, so the back stack inside the graph
                    // survives while this ComposeView stays composed.
                    val navController = rememberNavController()

                    // The view model is passed as a lambda, so the graph reads the shared instance
                    // only when it needs it.
                    Scaffold { paddingValues ->
                        GroupOrderingNavGraph(
                            resolveParams(),
                            navController,
                            imageProvider,
                            windowSize,
                            startDestinationRoute,
                            { viewModel },
                            { parentFragmentManager.popBackStack() },
                            basketFeeListeners,
                            paddingValues,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigationEvents()
        observeErrorMessages()
        // Observes with the fragment itself as lifecycle owner rather than viewLifecycleOwner,
        // unlike the two observers above.
        GroupOrderEventObserver(viewModel, eventLogger, this).observe(this)
        // Set after the observers are registered; LiveData delivers only once the owner is at
        // least started, which happens after onViewCreated returns, so the delegate exists before
        // the first error is handled.
        displayErrorDialogDelegate = createErrorDialogDelegate()
        // Joining, resuming or a completed order start on the group order the id names, as the server holds it.
        groupOrderId?.takeIf { it.isNotBlank() }?.let { viewModel.loadGroupOrder(it) }
    }

    companion object {
        /**
         * Opens an existing group order by id; with no join params the start screen is
         * GROUP_BASKET, or CREATE_GROUP if the id is blank.
         */
        fun newInstance(groupOrderId: String) =
            GroupOrderingFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_GROUP_ORDER_ID", groupOrderId)
                }
            }

        /**
         * Puts no group order id in the bundle, so the flow always starts at CREATE_GROUP.
         */
        fun newCreateInstance(createGroupOrderParams: CreateGroupOrderParams) =
            GroupOrderingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_CREATE_GROUP_PARAM", createGroupOrderParams)
                }
            }

        /**
         * The id may be null, in which case the join params are still passed to the nav graph but
         * the start screen becomes CREATE_GROUP.
         */
        fun newJoinInstance(groupOrderId: String?, participantGroupOrderParams: ParticipantGroupOrderParams) =
            GroupOrderingFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_GROUP_ORDER_ID", groupOrderId)
                    putParcelable("EXTRA_JOIN_GROUP_PARAM", participantGroupOrderParams)
                }
            }
    }
}
