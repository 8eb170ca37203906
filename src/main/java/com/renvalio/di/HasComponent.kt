/*
 * Fetches the component registered for this Application through ComponentLookup and casts it to T,
 * throwing ClassCastException on mismatch.
 */
package com.renvalio.di

import android.app.Application

import components.ComponentLookup

inline fun <reified T : AppComponent> Application.getComponent(): T =
    ComponentLookup.get(this, AppComponent::class.java) as T
