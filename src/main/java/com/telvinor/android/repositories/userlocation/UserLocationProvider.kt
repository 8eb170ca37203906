package com.telvinor.android.repositories.userlocation

import javax.inject.Inject

/** The device's current location. */
class UserLocationProvider @Inject constructor()
