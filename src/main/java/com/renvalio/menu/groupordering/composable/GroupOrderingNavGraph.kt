/*
 * Runs the group-ordering flow as a Compose NavHost over the four Screen routes, starting at
 * whatever startDestinationRoute names. The group basket is read once from the view model's
 * displayGroupBasket LiveData and passed to every screen, so each screen redraws when the basket
 * changes. Each action calls a BasketViewModel method and passes goTo as its completion. The flow
 * therefore moves from create or join, to basket, to completed only when the view model calls
 * back. Params seed the create and join screens by their type, and params of the other type count
 * as none.
 */
package com.renvalio.menu.groupordering.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import basketfees.BasketFeeClickListeners
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.groupordering.GroupOrderParams
import com.renvalio.menu.groupordering.ParticipantGroupOrderParams
import com.renvalio.menu.viewmodel.BasketViewModel
import com.renvalio.menu.viewmodel.DisplayGroupBasket
import com.telvinor.android.R
import events.ShowGroupOrderDialog

/** The group-ordering flow's screens, each under its route. */
enum class Screen(private val route: String) {
    /**
     * Each route string is the value startDestinationRoute must equal for the NavHost to open on
     * that screen.
     */
    CREATE_GROUP("create_group"),
    JOIN_GROUP("join_group"),
    GROUP_BASKET("group_basket"),
    ORDER_COMPLETED("order_completed");

    fun getScreenRoute() = route
}

/**
 * Creating, joining, showing and completing a group order over the shared [viewModel]; each step
 * moves on once the server answered, and a step started before the group order exists goes nowhere.
 */
@Composable
fun GroupOrderingNavGraph(
    params: GroupOrderParams?,
    navController: NavHostController,
    imageProvider: ImageProvider,
    windowSize: WindowSizeClass,
    startDestinationRoute: String,
    viewModel: () -> BasketViewModel,
    onBack: () -> Unit,
    basketFeeListeners: BasketFeeClickListeners,
    paddingValues: PaddingValues,
) {
    // remember keeps one Flow, so recomposition neither calls viewModel() again nor restarts
    // collection. The value is null until the LiveData first emits, and collection pauses while
    // the lifecycle is below STARTED.
    val groupBasket by remember { viewModel().displayGroupBasket.asFlow() }.collectAsStateWithLifecycle(null)
    // Pops the whole graph, start destination included, before pushing the screen. The back stack
    // then holds only that screen, so back never returns to an earlier step such as the create or
    // join form.
    fun goTo(screen: Screen) = navController.navigate(screen.getScreenRoute()) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
    // The caller's paddingValues are applied first, then a 16dp inset on every side of every
    // screen.
    NavHost(navController, startDestinationRoute, Modifier.padding(paddingValues).padding(16.dp)) {
        composable(Screen.CREATE_GROUP.getScreenRoute()) {
            // The safe cast leaves params null when they are a ParticipantGroupOrderParams or
            // absent, which keeps the create button disabled. Navigation waits until
            // createGroupOrder calls its completion.
            CreateGroupScreen(
                params as? CreateGroupOrderParams,
                onInfo = { viewModel().navigate(ShowGroupOrderDialog) },
                onCreate = { create, name -> viewModel().createGroupOrder(create, name) { goTo(Screen.GROUP_BASKET) } },
                onBack = onBack,
            )
        }
        composable(Screen.JOIN_GROUP.getScreenRoute()) {
            // The name field starts with the participant's name from params, or empty when the
            // params are of the other kind.
            JoinGroupScreen(groupBasket, (params as? ParticipantGroupOrderParams)?.participantName.orEmpty()) { name ->
                viewModel().joinGroupOrder(name) { goTo(Screen.GROUP_BASKET) }
            }
        }
        composable(Screen.GROUP_BASKET.getScreenRoute()) {
            // Read here, during composition, because the service-fee listener needs a Context and
            // the click lambda cannot read composition locals.
            val context = LocalContext.current
            GroupBasketScreen(
                groupBasket,
                onServiceFee = { basketFeeListeners.onServiceFeeClicked(context) },
                onComplete = { viewModel().completeGroupOrder { goTo(Screen.ORDER_COMPLETED) } },
            )
        }
        composable(Screen.ORDER_COMPLETED.getScreenRoute()) {
            // Done only asks the view model to close the group order; no route change happens
            // here.
            OrderCompletedScreen(groupBasket, onDone = { viewModel().closeGroupOrder() })
        }
    }
}

@Composable
private fun CreateGroupScreen(
    params: CreateGroupOrderParams?,
    onInfo: () -> Unit,
    onCreate: (CreateGroupOrderParams, String) -> Unit,
    onBack: () -> Unit,
) {
    // rememberSaveable keeps the typed name across configuration changes. It starts as the host
    // name from params, which may be empty.
    var name by rememberSaveable { mutableStateOf(params?.hostName.orEmpty()) }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.group_order_create_title), style = MaterialTheme.typography.headlineSmall)
        params?.let { Text(it.restaurantName) }
        OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.group_order_your_name)) })
        TextButton(onInfo) { Text(stringResource(R.string.group_order_how_it_works)) }
        // Enabled only when params are present and the name is not blank. The name goes to
        // onCreate untrimmed, so "  Ann " is sent exactly as typed.
        Button({ params?.let { onCreate(it, name) } }, enabled = params != null && name.isNotBlank()) {
            Text(stringResource(R.string.group_order_create))
        }
        TextButton(onBack) { Text(stringResource(R.string.group_order_back_to_menu)) }
    }
}

@Composable
private fun JoinGroupScreen(groupBasket: DisplayGroupBasket?, participantName: String, onJoin: (String) -> Unit) {
    // participantName only seeds the field on first composition; a later change to the argument
    // does not reset what was typed.
    var name by rememberSaveable { mutableStateOf(participantName) }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.group_order_join_title), style = MaterialTheme.typography.headlineSmall)
        groupBasket?.let { Text(stringResource(R.string.group_order_hosted_by, it.host, it.vendor().name)) }
        OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.group_order_your_name)) })
        // Joining needs the basket to have loaded, so the button stays disabled while groupBasket
        // is null.
        Button({ onJoin(name) }, enabled = groupBasket != null && name.isNotBlank()) {
            Text(stringResource(R.string.group_order_join))
        }
    }
}

@Composable
private fun GroupBasketScreen(groupBasket: DisplayGroupBasket?, onServiceFee: () -> Unit, onComplete: () -> Unit) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.group_order_basket_title), style = MaterialTheme.typography.headlineSmall)
        // While the basket is null only the title is drawn; the list and both buttons appear once
        // it loads.
        if (groupBasket == null) return@Column
        Text(stringResource(R.string.group_order_hosted_by, groupBasket.host, groupBasket.vendor().name))
        // weight(1f) gives the list whatever height the title and buttons leave, so the buttons
        // stay at the bottom of the full-size column.
        LazyColumn(Modifier.weight(1f)) {
            items(groupBasket.participants) { participant ->
                Column(Modifier.padding(top = 8.dp)) {
                    Text(participant.name, style = MaterialTheme.typography.titleMedium)
                    // Each item line reads quantity × name, for example "2 × Burger".
                    participant.items.forEach { Text("${it.quantity} × ${it.name}") }
                }
            }
        }
        TextButton(onServiceFee) { Text(stringResource(R.string.group_order_service_fee)) }
        // There is no enabled check, so completing is offered whenever the basket is shown.
        // ORDER_COMPLETED is reached only through completeGroupOrder's callback.
        Button(onComplete) { Text(stringResource(R.string.group_order_complete)) }
    }
}

@Composable
private fun OrderCompletedScreen(groupBasket: DisplayGroupBasket?, onDone: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.group_order_completed_title), style = MaterialTheme.typography.headlineSmall)
        // The count is every item quantity summed over all participants. One participant with
        // quantities 2 and 1 plus another with 3 gives 6. Without a basket, only the title and the
        // button show.
        groupBasket?.let { basket ->
            Text(stringResource(R.string.group_order_completed_items, basket.participants.sumOf { p -> p.items.sumOf { it.quantity } }, basket.vendor().name))
        }
        Button(onDone) { Text(stringResource(R.string.group_order_done)) }
    }
}
