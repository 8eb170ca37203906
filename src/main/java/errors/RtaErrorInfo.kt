package errors

/** A realtime-call error as the UI shows it: from the server's error event or a failed connection. */
data class RtaErrorInfo(val code: String, val message: String, val type: String)
