package tracking

/** The screens' analytics tracker: the app's TrackingManager. */
typealias EventTracker = com.telvinor.android.analytics.TrackingManager
