package com.telvinor.android.analytics.mapper

import javax.inject.Inject

/** Maps a selected list item to the analytics "select item" values (TrackingManagerImpl). */
class SelectItemMapper @Inject constructor()
