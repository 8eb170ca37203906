package dealvariation

import android.content.res.Resources
import com.telvinor.android.R
import displaymodels.Offers
import javax.inject.Inject

/** The deal label shown on an item: buy one get one free, or half price; null without a deal. */
class ItemImageDealVariationUiModelFactory @Inject constructor() {
    fun create(offers: Offers, resources: Resources): String? = when {
        offers.hasBogofOffer -> resources.getString(R.string.item_selector_deal_bogof)
        offers.hasBogohpOffer -> resources.getString(R.string.item_selector_deal_bogohp)
        else -> null
    }
}
