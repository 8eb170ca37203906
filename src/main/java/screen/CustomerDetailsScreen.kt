/*
 * Builds the checkout's details form from the compose actions' state flow, reading it again on
 * each emission. Every field edit and button tap goes back through those actions, and the screen
 * itself keeps no state. Which fields are invalid comes from the state's invalid-field set, not
 * from checks here. Once the state reports the order placed, the screen hands true to
 * finishWithResult.
 */
package screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import ageverification.ActiveAgeVerificationStateResolver
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsState.Field
import com.telvinor.android.R
import composeactions.CustomerDetailComposeActions

/**
 * The checkout's "your details" step: name and phone, a delivery order's address, the payment method, the
 * total and the order button. The program has no age verification screen, so no age check is ever under
 * way and [activeAgeVerificationStateResolver] is asked nothing.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CustomerDetailsScreen(
    isExpanded: Boolean,
    customerDetailComposeActions: CustomerDetailComposeActions,
    activeAgeVerificationStateResolver: ActiveAgeVerificationStateResolver,
    fragmentManager: () -> FragmentManager,
    finishWithResult: (Boolean) -> Unit,
) {
    val actions = customerDetailComposeActions
    val state by actions.state.collectAsState()
    // Keyed on orderPlaced, so this runs only when the flag changes. It reports once, as the flag
    // becomes true, and not on each recomposition.
    LaunchedEffect(state.orderPlaced) { if (state.orderPlaced) finishWithResult(true) }
    Surface(Modifier.fillMaxSize()) {
        // The inset padding comes before the scroll, so the insets stay fixed while the 16dp
        // padding scrolls with the content. Expanded layouts cap the width at 600dp, and the
        // others fill it.
        Column(
            Modifier.safeDrawingPadding().verticalScroll(rememberScrollState()).padding(16.dp)
                .then(if (isExpanded) Modifier.widthIn(max = 600.dp) else Modifier.fillMaxWidth()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.checkout_your_details), style = MaterialTheme.typography.headlineSmall)
            // Field.FIRST_NAME is the state's enum value, while the Field(...) call is the private
            // composable at the end of this file.
            Field(stringResource(R.string.checkout_first_name), state.firstName, Field.FIRST_NAME in state.invalidFields, actions::onFirstNameChanged)
            Field(stringResource(R.string.checkout_last_name), state.lastName, Field.LAST_NAME in state.invalidFields, actions::onLastNameChanged)
            Field(stringResource(R.string.checkout_phone_number), state.phoneNumber, Field.PHONE_NUMBER in state.invalidFields, actions::onPhoneNumberChanged)
            // The address heading, button and error appear only for delivery orders.
            if (state.isDelivery) {
                Text(stringResource(R.string.checkout_delivery_address), style = MaterialTheme.typography.titleMedium)
                OutlinedButton(onClick = actions::onAddressClicked, modifier = Modifier.fillMaxWidth()) {
                    // A chosen address shows as "line, postcode", e.g. "1 High St, AB1 2CD".
                    // Without one, the button shows the prompt text.
                    Text(state.address?.let { "${it.line}, ${it.postcode}" } ?: stringResource(R.string.checkout_choose_address))
                }
                if (Field.ADDRESS in state.invalidFields) {
                    Text(stringResource(R.string.checkout_address_required), color = MaterialTheme.colorScheme.error)
                }
            }
            Text(stringResource(R.string.checkout_payment_method), style = MaterialTheme.typography.titleMedium)
            OutlinedButton(onClick = actions::onPaymentMethodClicked, modifier = Modifier.fillMaxWidth()) {
                Text(state.payment?.title ?: stringResource(R.string.checkout_choose_payment))
            }
            if (Field.PAYMENT in state.invalidFields) {
                Text(stringResource(R.string.checkout_payment_required), color = MaterialTheme.colorScheme.error)
            }
            // The total shows only once the state has one, formatted by the actions.
            state.totalCost?.let { Text(stringResource(R.string.checkout_total, actions.formatAmount(it))) }
            // The message is a string resource id, shown as an error.
            state.message?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
            // Disabled while an order is being placed, so repeated taps cannot send it again.
            Button(onClick = actions::onPlaceOrderClicked, enabled = !state.isPlacingOrder, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.checkout_place_order))
            }
        }
    }
}

/**
 * A text field that shows a shared invalid-input hint only when invalid. Otherwise supportingText
 * is null and no hint is drawn.
 */
@Composable
private fun Field(label: String, value: String, invalid: Boolean, onChange: (String) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onChange,
    label = { Text(label) },
    isError = invalid,
    supportingText = if (invalid) ({ Text(stringResource(R.string.checkout_field_invalid)) }) else null,
    singleLine = true,
    modifier = Modifier.fillMaxWidth(),
)
