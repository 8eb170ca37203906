package com.telvinor.android.commonkotlin.configuration

/**
 * The build's configuration.
 */
open class TakeawayConfiguration(val isDebug: Boolean)
