// Stand-in for the PayPal payments SDK behind the checkout (a billing service that can't be had): never pays.
package paypal

import javax.inject.Inject

/** Asks PayPal to approve the payment; answers the payer's approval, or null when it is not given. */
class PayPalPaymentsFacade @Inject constructor() {
    suspend fun requestApproval(): String? = null
}
