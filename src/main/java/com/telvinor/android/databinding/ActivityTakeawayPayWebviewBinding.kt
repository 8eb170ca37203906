/*
 * Inflates the pay web view layout and binds its web view, progress bar and toolbar by id as the
 * binding is built.
 */
package com.telvinor.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.google.android.material.appbar.MaterialToolbar
import com.telvinor.android.R

/** View binding of layout activity_takeaway_pay_webview. */
class ActivityTakeawayPayWebviewBinding private constructor(val root: View) {
    val takeawayPayWebView: WebView = root.findViewById(R.id.takeawayPayWebView)
    val takeawayPayWebViewProgressBar: ProgressBar = root.findViewById(R.id.takeawayPayWebViewProgressBar)
    val takeawayPayWebviewActivityToolbar: MaterialToolbar = root.findViewById(R.id.takeawayPayWebviewActivityToolbar)

    companion object {
        // With no parent, root's layout_ attributes are dropped and the caller has to attach root
        // itself.
        fun inflate(inflater: LayoutInflater) =
            ActivityTakeawayPayWebviewBinding(inflater.inflate(R.layout.activity_takeaway_pay_webview, null, false))
    }
}
