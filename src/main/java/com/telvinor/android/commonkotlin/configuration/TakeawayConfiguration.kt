package com.telvinor.android.commonkotlin.configuration

/**
 * The build's configuration.
 */
open class TakeawayConfiguration(val isDebug: Boolean) {
    /** The web service; the stand-in server where the setting standin.server.url is made. */
    val webServiceBaseUrl: String get() = System.getProperty("standin.server.url") ?: "https://ws.renvalio.com/"
    val webServiceVersion: String get() = "1"

    /** The BFF (backend for frontend); the stand-in server where the setting standin.server.url is made. */
    val bffBaseUrl: String get() = System.getProperty("standin.server.url") ?: "https://apps-api.example/api/v1/"
}
