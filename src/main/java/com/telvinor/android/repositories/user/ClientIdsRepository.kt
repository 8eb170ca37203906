package com.telvinor.android.repositories.user

import javax.inject.Inject

/** The analytics client ids of this installation (TrackingManagerImpl, the splash, sidebar and restaurant-list view models). */
class ClientIdsRepository @Inject constructor()
