package money

/** Formats amounts of money for display. */
interface MoneyFormatter {
    fun format(amount: Number): String
}
