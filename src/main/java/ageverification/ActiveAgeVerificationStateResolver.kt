package ageverification

import javax.inject.Inject

/** Tells the checkout screens whether an age check is under way; the customer-details screen asks it nothing yet. */
class ActiveAgeVerificationStateResolver @Inject constructor()
