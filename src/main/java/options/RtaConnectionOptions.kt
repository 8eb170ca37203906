package options

/** How long the realtime connection waits for an event it expects (e.g. the session confirmation). */
class RtaConnectionOptions(val expectationTimeoutMs: Long = 10_000)
