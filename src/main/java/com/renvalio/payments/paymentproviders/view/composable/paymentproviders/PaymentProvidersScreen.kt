/*
 * Renders the payment provider picker from two sources. The caller's DisplayPaymentSelection
 * supplies the title, the total and the chosen provider. PaymentProvidersViewModel's state
 * supplies the list and the loading and error flags. The screen changes nothing itself: every tap
 * becomes a PaymentProviderUiEvent passed to onUiEvent.
 */
package com.renvalio.payments.paymentproviders.view.composable.paymentproviders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.payments.paymentproviders.view.events.PaymentProviderUiEvent
import com.renvalio.payments.paymentproviders.viewmodel.PaymentProvidersViewModel
import com.telvinor.android.R
import selection.DisplayPaymentSelection

/** The payment providers on offer, the current one marked; a saved one can be removed. */
@Composable
fun PaymentProvidersScreen(
    isRegularOrLarger: Boolean,
    viewModel: PaymentProvidersViewModel,
    uiState: DisplayPaymentSelection,
    onUiEvent: (PaymentProviderUiEvent) -> Unit,
) {
    // Collecting the flow here recomposes the screen whenever the view model's state changes, for
    // example when a deleted provider drops out of the list.
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.padding(16.dp).then(if (isRegularOrLarger) Modifier.widthIn(max = 600.dp) else Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(uiState.title ?: stringResource(R.string.payment_providers_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // Closing passes isDeleted, so the handler of Dismiss learns whether a saved provider
            // was removed while the screen was open.
            TextButton(onClick = { onUiEvent(PaymentProviderUiEvent.Dismiss(state.isDeleted)) }) { Text(stringResource(R.string.payments_webview_close)) }
        }
        // With a totalCost and no currency, an empty string fills the currency slot.
        uiState.totalCost?.let { Text(stringResource(R.string.payment_providers_total, it, uiState.currency.orEmpty())) }
        when {
            // Loading and error show above the list, not instead of it. After a failed delete, the
            // error and the retry button sit above the remaining providers.
            state.isLoading -> Text(stringResource(R.string.payment_providers_loading))
            state.isError -> {
                Text(stringResource(R.string.payment_providers_error))
                Button(onClick = { onUiEvent(PaymentProviderUiEvent.Retry(uiState)) }) { Text(stringResource(R.string.payment_providers_retry)) }
            }
        }
        state.providers.forEach { provider ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable {
                    // Selecting copies the current selection with this provider's type, id, title
                    // and subtitle, so the merchant and total carry over unchanged.
                    onUiEvent(
                        PaymentProviderUiEvent.PaymentProviderSelected(
                            uiState.copy(paymentType = provider.paymentType, paymentProviderId = provider.id, title = provider.title, subtitle = provider.subtitle)
                        )
                    )
                },
            ) {
                Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                    // The check mark compares ids with uiState.paymentProviderId, so it moves only
                    // when a new selection is passed back in.
                    Text(provider.title + if (provider.id == uiState.paymentProviderId) " ✓" else "")
                    provider.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                if (provider.isSaved) {
                    TextButton(onClick = { onUiEvent(PaymentProviderUiEvent.DeletePaymentProvider(provider)) }) {
                        Text(stringResource(R.string.payment_providers_remove))
                    }
                }
            }
        }
    }
}
