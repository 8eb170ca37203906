package features

import javax.inject.Inject

/** The checkout's feature switches; the customer-details screen reads none of them yet. */
class CheckoutFeatures @Inject constructor()
