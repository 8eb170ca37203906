/*
 * Puts a WebView built in code, with JavaScript on, full screen for a page the subclass names, and
 * reports each finished page to the view model. The URL is stored in the view model on first load,
 * so a recreated activity reloads that page without calling getUrl again.
 */
package com.renvalio.webpage

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import appconfig.AppConfiguration
import config.AppInfo

/** A screen that shows one web page of the app's site: the one [getUrl] names. */
abstract class WebPageActivity : AppCompatActivity() {
    abstract val appInfo: AppInfo
    abstract val appConfiguration: AppConfiguration
    abstract val viewModel: WebPageViewModel
    abstract val pageName: String

    abstract fun getUrl(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // The default agent gets a suffix, e.g. pageName "help" and versionName "1.2" add "
        // help/1.2".
        webView.settings.userAgentString = "${webView.settings.userAgentString} $pageName/${appInfo.versionName}"
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = viewModel.onPageLoaded(url)
        }
        setContentView(webView)
        webView.loadUrl(viewModel.url ?: getUrl().also { viewModel.url = it })
    }
}
