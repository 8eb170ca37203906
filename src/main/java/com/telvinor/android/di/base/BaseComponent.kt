package com.telvinor.android.di.base

/** The app's base graph (the assistant's data graph takes it without reading from it). */
interface BaseComponent
