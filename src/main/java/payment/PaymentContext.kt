package payment

/** Where a payment is being chosen. */
object PaymentContext {
    enum class PaymentFlow {
        CHECKOUT, VAULTING;

        companion object {
            fun from(value: String?): PaymentFlow = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CHECKOUT
        }
    }
}
