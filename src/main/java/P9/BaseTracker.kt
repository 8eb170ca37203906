package P9

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event, after its interceptors, to every added tracker, in the given scope; with
 * logEvents set it logs each event it sends.
 */
abstract class BaseTracker<E>(private val logEvents: Boolean, private val scope: CoroutineScope) {
    private val trackers = CopyOnWriteArrayList<Tracker<E>>()
    private val interceptors = CopyOnWriteArrayList<(E) -> E>()

    fun addTracker(tracker: Tracker<E>) {
        trackers += tracker
    }

    fun addInterceptor(interceptor: (E) -> E) {
        interceptors += interceptor
    }

    fun track(event: E) {
        val intercepted = interceptors.fold(event) { current, interceptor -> interceptor(current) }
        if (logEvents) Log.d("Tracker", intercepted.toString())
        trackers.forEach { tracker -> scope.launch { tracker.trackEvent(intercepted) } }
    }
}
