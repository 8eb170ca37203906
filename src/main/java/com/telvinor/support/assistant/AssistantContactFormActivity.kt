/*
 * Shows a web page in a full-screen WebView. It loads the Params URL sent through newIntent and,
 * when a token is present, adds an Authorization bearer header.
 */
package com.telvinor.support.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity

/**
 * The contact form page, loaded with the user's token.
 */
internal class AssistantContactFormActivity : FragmentActivity() {

    data class Params(val url: String, val userJwt: String) : java.io.Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting without Params, or with another type under the key, throws
        // IllegalArgumentException.
        val params = requireNotNull(intent.getSerializableExtra(PARAMS_KEY) as? Params) { "contact form params are required" }
        val webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        // An empty token sends no headers at all rather than an empty bearer value.
        val headers = if (params.userJwt.isEmpty()) emptyMap() else mapOf("Authorization" to "Bearer ${params.userJwt}")
        webView.loadUrl(params.url, headers)
    }

    companion object {
        private const val PARAMS_KEY = "PARAMS_KEY"

        fun newIntent(context: Context, params: Params): Intent =
            Intent(context, AssistantContactFormActivity::class.java).putExtra(PARAMS_KEY, params)
    }
}
