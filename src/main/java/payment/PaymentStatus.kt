package payment

/** The state of a payment at the payments server. */
enum class PaymentStatus {
    SUCCESS,
    FAILED,
    PENDING;

    companion object {
        fun from(value: String?): PaymentStatus = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PENDING
    }
}
