/*
 * Holds one internal log tag constant shared across this module.
 */
package com.renvalio.di

internal const val TAG = "AppInitializer"
