package com.renvalio.analytics.carousel

/** Which carousel ([carouselName]) and which place in it ([position]) the user tapped. */
data class SnowplowCarouselTrackingData(val carouselName: String, val position: Int)
