package performance

import com.google.firebase.perf.FirebasePerformance

/**
 * Times start-up work in Firebase Performance traces. Tracing is off when the system property
 * firebase.perf.disabled is true.
 */
class FirebasePerformanceTimer {
    fun <T> trace(name: String, block: () -> T): T {
        if (isTracingDisabled()) return block()
        val trace = FirebasePerformance.getInstance().newTrace(name)
        trace.start()
        try {
            return block()
        } finally {
            trace.stop()
        }
    }

    companion object {
        @JvmStatic
        fun isTracingDisabled(): Boolean = System.getProperty("firebase.perf.disabled").toBoolean()
    }
}
