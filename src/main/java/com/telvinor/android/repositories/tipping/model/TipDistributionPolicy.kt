package com.telvinor.android.repositories.tipping.model

/** How a tip is shared out, as the card tells the user, e.g. "100% of your tip goes to your courier". */
data class TipDistributionPolicy(val description: String)
