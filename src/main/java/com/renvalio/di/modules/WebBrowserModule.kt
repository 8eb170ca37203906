/*
 * Supplies the platform's process-wide CookieManager singleton for web cookie handling.
 */
package com.renvalio.di.modules

import android.webkit.CookieManager

class WebBrowserModule {

    internal fun providesCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }
}
