package time

import java.time.Clock

/** The current time, from a clock the tests can set. */
class TimeProvider(private val clock: Clock = Clock.systemUTC()) {
    fun currentTimeMillis(): Long = clock.millis()
}
