package basketmodels

/** How many of the item go to the basket, and the customer's notes on it. */
data class BasketContext(val quantity: Int, val notes: String = "")
