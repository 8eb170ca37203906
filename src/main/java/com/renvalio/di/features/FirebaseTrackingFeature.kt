package com.renvalio.di.features

/** The event parameters that may go to Firebase Analytics (FirebaseTrackerV2). */
class FirebaseTrackingFeature(val allowList: List<String>)
