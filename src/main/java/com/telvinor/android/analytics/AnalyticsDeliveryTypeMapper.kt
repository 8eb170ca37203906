package com.telvinor.android.analytics

import javax.inject.Inject

/** The name analytics events give an order's delivery type. */
class AnalyticsDeliveryTypeMapper @Inject constructor()
