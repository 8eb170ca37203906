/*
 * Shows the consumer pay web app in a WebView and keeps its session cookies filled from
 * TakeawayPayOverviewViewModel. onCreate reads an optional deep-link path and asks the view model
 * for cookie values. When they arrive, the cookie store is wiped and refilled, then the page is
 * either loaded or reloaded. The view model can also signal that a token refresh is needed, which
 * fetches the cookies again, or that a login is needed, which opens LoginActivity and either
 * reloads the cookies or closes this screen. Location prompts from the page go through a runtime
 * permission request and, if needed, the app settings screen, with the pending callback and origin
 * kept in fields until an answer exists.
 */
package com.telvinor.android.activity.content.allowance.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.sidebar.LoginActivity
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.performance.isPermissionGranted
import com.telvinor.android.common.tools.PermissionUtils
import com.telvinor.android.core.authentication.token.TakeawayPayOverviewViewModel
import com.telvinor.android.databinding.ActivityTakeawayPayWebviewBinding
import com.telvinor.android.domain.deeplink.DeepLinkParametersType
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.activity.transitionExitToScrimEnterSlideUp
import javax.inject.Inject

class TakeawayPayWebViewActivity : AppCompatActivity() {

    @Inject
    lateinit var languageRepository: LanguageRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingManager: TrackingManager

    lateinit var binding: ActivityTakeawayPayWebviewBinding

    /**
     * Lazy because the factory is injected only at the start of onCreate; reading it earlier would
     * hit an uninitialized lateinit.
     */
    private val overviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TakeawayPayOverviewViewModel::class.java)
    }
    /**
     * Appended to the web app URL on the first load; when empty, the web app's base page opens.
     */
    private var urlInnerPagePath = ""
    private var cookieManager: CookieManager? = null
    /**
     * True only when the PATH extra is non-blank; passed to every cookie load.
     */
    private var isDeeplink = false

    /**
     * This field, the origin and the settings flag carry a page's location request across the
     * asynchronous permission and settings results, so the page still gets an answer later.
     */
    private var geolocationPermissionsCallback: GeolocationPermissions.Callback? = null
    private var isBackFromSettings = false
    private var callbackOrigin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before anything touches the lateinit fields or overviewViewModel.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        urlInnerPagePath = intent.getStringExtra(DeepLinkParametersType.PATH.name) ?: ""
        isDeeplink = urlInnerPagePath.isNotBlank()

        overviewViewModel.loadWebViewCookieParams(isRefresh = false, isDeeplink)
        binding = ActivityTakeawayPayWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.takeawayPayWebviewActivityToolbar.setNavigationOnClickListener {
            dismissKeyboard()
            finish()
        }

        binding.takeawayPayWebviewActivityToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_item_reload) {
                binding.takeawayPayWebView.reload()
            }
            // Returns true for every menu item, so ids other than reload are also reported as
            // handled.
            true
        }

        // The WebView must be configured before the cookie observer below calls loadUrl.
        setWebViewSettings()
        overviewViewModel.takeawayPayWebViewCookiesUiModel.observe(this) {
            cookieManager = CookieManager.getInstance()
            cookieManager?.setAcceptCookie(true)
            // Clears cookies for every site, not just the web app, so no earlier session values
            // survive next to the new ones.
            cookieManager?.removeAllCookies { }
            // Each entry becomes one cookie scoped to the web app URL; for example, "token" to
            // "abc" is stored as "token=abc; secure ".
            it.cookiesMap.forEach { (key, value) -> cookieManager?.setCookie(TAP_CONSUMER_WEB_URL, "$key=$value; secure ") }
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.takeawayPayWebView, true)
            // A refresh keeps the page the user is on. A first load concatenates the path with no
            // separator, so the path must carry its own leading slash.
            if (it.isRefresh) { binding.takeawayPayWebView.reload() } else { binding.takeawayPayWebView.loadUrl(TAP_CONSUMER_WEB_URL + urlInnerPagePath) }
        }
        // A fresh cookie fetch with isRefresh true ends in a reload of the current page rather
        // than a new navigation.
        overviewViewModel.refreshTokenNeeded.observe(this) {
            overviewViewModel.loadWebViewCookieParams(isRefresh = true, isDeeplink)
        }
        overviewViewModel.loginNeeded.observe(this) {
            // The result is handled by processLoginResult through loginLauncher.
            loginLauncher.launch(
                LoginActivity.starterIntent(this, "", AnalyticsScreenName.PAY_HUB, AnalyticsLoginVerificationLinkType.LOGIN)
            )
            transitionExitToScrimEnterSlideUp()
        }
        overviewViewModel.languageChanged.observe(this) { language ->
            languageRepository.changeLanguage(language)
        }
    }

    private fun setWebViewSettings() {
        with(binding.takeawayPayWebView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClientCallback()
            webChromeClient = WebChromeClientCallback()
            // The page's JavaScript can reach the view model under this name; only its methods
            // marked @JavascriptInterface are callable.
            addJavascriptInterface(overviewViewModel, "AndroidWebInterface")
        }
    }

    /**
     * Back steps through the WebView history first and leaves the activity only from the first
     * page.
     */
    override fun onBackPressed() {
        if (binding.takeawayPayWebView.canGoBack()) {
            binding.takeawayPayWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes the in-memory cookies to persistent storage.
        CookieManager.getInstance().flush()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CALLBACK_LOCATION_PERMISSION) {
            // Retain is false, so the WebView does not remember the decision and asks again on the
            // next request.
            geolocationPermissionsCallback?.invoke(callbackOrigin, grantResults.isPermissionGranted(), false)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun processLoginResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // After a successful login, a full load (isRefresh false) runs 500 ms later, posted on
            // the WebView's handler.
            binding.takeawayPayWebView.postDelayed({
                overviewViewModel.loadWebViewCookieParams(isRefresh = false, isDeeplink)
            }, REFRESH_DELAY_TIME)
        } else {
            // A cancelled or failed login closes the pay screen.
            finish()
        }
    }

    /**
     * Launchers are created as property initializers, before the activity is started, which the
     * Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        processLoginResult(activityResult.resultCode)
    }

    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // From now on, a prompt without permission is denied straight away instead of asking
        // again.
        isBackFromSettings = true
        geolocationPermissionsCallback?.invoke(callbackOrigin, PermissionUtils.isLocationPermissionGranted(this), false)
    }

    private val locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        when {
            // Either fine or coarse location counts as granted, and the page gets true in both
            // cases.
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                geolocationPermissionsCallback?.invoke(callbackOrigin, true, false)
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                geolocationPermissionsCallback?.invoke(callbackOrigin, true, false)
            }
            // Neither was granted and the system dialog will not show again, so the app details
            // screen opens; the answer follows when the user returns.
            PermissionUtils.isLocationPermissionDeniedWithDoNotAskAgain(this) -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                locationSettingsLauncher.launch(intent)
            }
            else -> {
                // Denied, but the dialog may still be shown on a later prompt.
                geolocationPermissionsCallback?.invoke(callbackOrigin, false, false)
            }
        }
    }

    private inner class WebViewClientCallback : WebViewClient() {
        // PDFs, mail links and web pages outside the consumer web app are handed to external apps,
        // so that the JavaScript interface is only reachable from the consumer web app
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (url.endsWith(".pdf") || url.startsWith("mailto") || isExternalWebUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
                true
            } else {
                false
            }
        }

        /**
         * Returns true for http or https URLs whose scheme or host differs from the web app's. For
         * example, the same host over plain http counts as external. Other schemes return false
         * and stay in the WebView.
         */
        private fun isExternalWebUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase() ?: return false
            if (scheme != "http" && scheme != "https") return false
            val base = Uri.parse(TAP_CONSUMER_WEB_URL)
            return scheme != base.scheme || !base.host.equals(uri.host, ignoreCase = true)
        }
    }

    private inner class WebChromeClientCallback : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // 100 means the page finished loading. The progress bar is hidden and the WebView
            // shown; nothing shows the bar again afterwards.
            if (newProgress >= WEB_VIEW_MAX_PROGRESS) {
                binding.takeawayPayWebViewProgressBar.visibility = View.GONE
                binding.takeawayPayWebView.visibility = View.VISIBLE
            }
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            val locationPermissionGranted = PermissionUtils.isLocationPermissionGranted(this@TakeawayPayWebViewActivity)
            geolocationPermissionsCallback = callback
            callbackOrigin = origin
            // When location permission is already held, the page is answered immediately without
            // any dialog.
            if (locationPermissionGranted) {
                callback?.invoke(origin, true, false)
            } else {
                // Before any settings visit, ask for both permissions. After one, deny directly so
                // the user is not sent to settings again.
                if (!isBackFromSettings) {
                    locationPermissionRequest.launch(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                } else {
                    callback?.invoke(origin, false, false)
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult.
         */
        const val CALLBACK_LOCATION_PERMISSION: Int = 107
        private const val REFRESH_DELAY_TIME = 500L

        private const val WEB_VIEW_MAX_PROGRESS = 100

        /** The consumer web app; the setting standin.server.url points it at this machine. */
        private val TAP_CONSUMER_WEB_URL get() = (System.getProperty("standin.server.url") ?: "https://consumer.takeawaypay.com/") + "pay"

        /**
         * Carries no PATH extra, so the screen opens the web app's base page and isDeeplink is
         * false.
         */
        @JvmStatic
        fun starterIntent(context: Context) = Intent(context, TakeawayPayWebViewActivity::class.java)
    }
}
