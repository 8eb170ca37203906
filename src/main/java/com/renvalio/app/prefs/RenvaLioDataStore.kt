package com.renvalio.app.prefs

/** The app's DataStore of settings. */
class RenvaLioDataStore
