package basketui

import android.content.res.Resources
import com.telvinor.android.R
import javax.inject.Inject

/** The "in basket" text of a menu item: how many of it the basket holds; null when none. */
class ProductInBasketUiFactory @Inject constructor() {
    fun create(resources: Resources, quantity: Int): String? =
        if (quantity > 0) resources.getString(R.string.search_item_in_basket, quantity) else null
}
