/*
 * Holds the payment web page and the cancel-payment dialog. The page loads once, when the WebView
 * is created. From then on, each url the WebView starts or navigates to is reported to the view
 * model, which follows the payment from the urls alone.
 */
package paymentui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import appconfig.CountryCode
import com.renvalio.payments.paymentswebview.viewmodel.PaymentWebViewViewModel
import com.telvinor.android.R

/**
 * The payment page under a bar with a close button. Every page it loads goes to the view model;
 * [onOpenExternalBrowser] runs once when it is first shown.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentWebView(
    paymentWebViewViewModel: PaymentWebViewViewModel,
    url: String,
    appVersion: String,
    countryCode: CountryCode,
    onCloseClicked: () -> Unit,
    onOpenExternalBrowser: () -> Unit,
) {
    // Keyed on Unit, so this runs once each time the composable enters the composition, not on
    // recompositions.
    LaunchedEffect(Unit) { onOpenExternalBrowser() }
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.payments_webview_title)) },
            actions = { TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.payments_webview_close)) } },
        )
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                android.webkit.WebView(context).apply {
                    // The payment page needs scripts and DOM storage. The lint annotation on the
                    // function covers this setting.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        // Returning false lets the WebView load the url itself. Reporting it here
                        // and in onPageStarted means a link followed inside the page reaches the
                        // view model from both callbacks.
                        override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                            paymentWebViewViewModel.onUrlLoaded(request.url.toString())
                            return false
                        }

                        // This callback also covers the first loadUrl, which does not go through
                        // shouldOverrideUrlLoading.
                        override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                            paymentWebViewViewModel.onUrlLoaded(url)
                        }
                    }
                    // The app version and the country code's name go out as headers on this first
                    // load.
                    loadUrl(url, mapOf("X-App-Version" to appVersion, "X-Country-Code" to countryCode.name))
                }
            },
        )
    }
}

/** Asks whether to cancel the payment; narrower on compact screens. */
@Composable
fun CancelPaymentDialog(onConfirm: () -> Unit, isCompactScreen: Boolean) {
    // The dismiss handler does nothing, so a tap outside or the back key leaves the dialog open.
    // Only the confirm button acts. The dialog fills the width on compact screens and is capped at
    // 480dp on others.
    AlertDialog(
        modifier = if (isCompactScreen) Modifier.fillMaxWidth() else Modifier.widthIn(max = 480.dp),
        onDismissRequest = {},
        title = { Text(stringResource(R.string.payments_cancel_title)) },
        text = { Text(stringResource(R.string.payments_cancel_message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.payments_cancel_confirm)) } },
    )
}
