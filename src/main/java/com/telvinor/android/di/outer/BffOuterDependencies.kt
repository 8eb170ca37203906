package com.telvinor.android.di.outer

/** What the BFF graph takes from the app (the assistant's data graph passes it on untouched). */
interface BffOuterDependencies
