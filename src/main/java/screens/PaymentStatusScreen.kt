/*
 * Shows payment polling as a determinate bar with a title and message, driven by three view-model
 * flows. The status and failure flows only fire callbacks to the host, and the progress flow alone
 * drives the drawing. Each flow is collected again on every emission, and the callbacks run from
 * effects keyed on the collected values.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent.PaymentStatusUiState
import com.renvalio.payments.nativepolling.viewmodel.PaymentNativePollingViewModel
import com.telvinor.android.R

/**
 * The polling's progress while the payment is checked (a bar that moves with the attempts: an endless
 * spinner never lets the host's looper settle); reports the outcome once the view model has one.
 */
@Composable
fun PaymentStatusScreen(
    viewModel: PaymentNativePollingViewModel,
    onStatusUpdated: (PaymentStatusUiState?) -> Unit,
    onFailed: () -> Unit,
) {
    val status by viewModel.paymentStatus.collectAsState()
    val failed by viewModel.failed.collectAsState()
    val progress by viewModel.progress.collectAsState()
    // Runs once per distinct status. A null status reports nothing, and the same status emitted
    // again does not run the effect again.
    LaunchedEffect(status) { status?.let(onStatusUpdated) }
    // Calls onFailed when failed turns true. Turning back to false calls nothing.
    LaunchedEffect(failed) { if (failed) onFailed() }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Float progress overload draws a bar filled to that fraction, from 0 to 1, rather
        // than an endless animation.
        LinearProgressIndicator(progress = progress)
        Spacer(Modifier.height(24.dp))
        Text(stringResource(R.string.payments_polling_title), style = MaterialTheme.typography.h6)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.payments_polling_message), style = MaterialTheme.typography.body2)
    }
}
