package com.telvinor.android.repositories.tracking.restaurant

import javax.inject.Inject

/** The restaurant the analytics events are about (TrackingManagerImpl). */
class TrackingRestaurantRepository @Inject constructor()
