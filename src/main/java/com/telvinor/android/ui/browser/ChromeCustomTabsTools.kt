package com.telvinor.android.ui.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

object ChromeCustomTabsTools {
    /**
     * Opens [url] in the browser. (androidx.browser's Custom Tabs are not among the app's
     * libraries, so [toolbarColor] is not applied.)
     */
    fun openCustomTab(context: Context, url: String, toolbarColor: Int?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
