package ageverification

import javax.inject.Inject

/**
 * Tells the checkout screens whether an age check is under way. The program has no age verification
 * screen (nothing starts one), so the customer-details screen asks it nothing.
 */
class ActiveAgeVerificationStateResolver @Inject constructor()
