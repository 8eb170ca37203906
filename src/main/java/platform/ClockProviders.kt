package platform

import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** The real UTC clock. */
object SystemClockProvider {
    fun clock(): Clock = Clock.systemUTC()
}

/** UI tests' clock, fixed so that times on screen do not change between runs. */
object TestClockProvider {
    fun clock(): Clock = Clock.fixed(Instant.parse("2024-01-01T12:00:00Z"), ZoneOffset.UTC)
}
