package basket

/** A failed basket or group-order request, as its error dialog shows it. */
data class ErrorMessage(val title: String, val message: String)
