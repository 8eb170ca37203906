// The menu category screen as its binder drives it, and the rules for the texts it shows.
package categoryui

import android.content.res.Resources
import com.renvalio.experiment.fullstack.ExperimentFeature
import com.telvinor.android.R
import displaymodels.DisplayItem
import javax.inject.Inject
import menumodel.CategoryOfferMessage
import menumodel.DisplayCategory
import viewbinders.BasketTrayView

/** The category screen's views, shown and hidden by [CategoryViewBinder]. */
interface CategoryView {
    /** The fragment's own (Fragment.getResources). */
    fun getResources(): Resources
    fun showPlaceholder()
    fun showCategoryTitle(title: String)
    fun showParentCategoryTitle(title: String)
    fun hideParentCategoryTitle()
    fun showOfferText(offerText: String)
    fun hideOfferText()
    fun showOfferBanner(offerText: String)
    fun hideOfferBanner()
    fun showSearchBar()
    fun showDescription(description: String)
    fun hideDescription()
    fun showEmptyMessage(resId: Int)
    fun showItemsCount(count: Int)
    fun showDisplayItems(displayItems: List<DisplayItem>, isMenuItemProductComposeVersionFeatureEnabled: Boolean)
}

/** The screen with the basket tray. */
typealias BasketSelector = BasketTrayView

/** The offer text of a category: its own message, else the buy-one-get-one offer it runs; null when it runs none. */
class ResolveCategoryOffer @Inject constructor() {
    operator fun invoke(resources: Resources, offerBogof: Boolean, offerBogohp: Boolean, offerMessage: CategoryOfferMessage): String? = when {
        offerMessage is CategoryOfferMessage.Standard -> offerMessage.text
        offerMessage is CategoryOfferMessage.Exclusive -> offerMessage.text
        offerBogof -> resources.getString(R.string.category_offer_bogof)
        offerBogohp -> resources.getString(R.string.category_offer_bogohp)
        else -> null
    }
}

/** The reference daily energy intake the menu shows beside products with their calories. */
class MenuCalorieIntakeMessageResolver @Inject constructor() {
    fun resolve(resources: Resources): String = resources.getString(R.string.menu_calorie_intake_message)
}

/** Turns the category's titles, offers and products into the calls of its [view]. */
class CategoryViewBinder(
    private val view: CategoryView,
    private val menuCalorieIntakeMessageResolver: MenuCalorieIntakeMessageResolver,
    private val resolveCategoryOffer: ResolveCategoryOffer,
    private val exclusiveOfferVisibleFeature: ExperimentFeature,
) {
    /** The titles and offer known from the arguments; the products follow, so the list shows placeholders until then. */
    fun bindTitles(parentCategoryTitle: String, categoryTitle: String, offerBogof: Boolean, offerBogohp: Boolean, offerMessage: CategoryOfferMessage) {
        if (parentCategoryTitle.isEmpty()) view.hideParentCategoryTitle() else view.showParentCategoryTitle(parentCategoryTitle)
        view.showCategoryTitle(categoryTitle)
        view.showSearchBar()
        bindOffer(offerBogof, offerBogohp, offerMessage)
        view.showPlaceholder()
    }

    /** The title the menu gives the category, and the energy intake note under it. */
    fun bindMenuTitle(menuTitle: String, offerBogof: Boolean, offerBogohp: Boolean) {
        view.showCategoryTitle(menuTitle)
        view.showDescription(menuCalorieIntakeMessageResolver.resolve(view.getResources()))
    }

    /** The products with their count, or the empty state when the category (or its selected sub-category) lists none. */
    fun bindItems(category: DisplayCategory, parentCategory: DisplayCategory?, restaurantId: String, displayItems: List<DisplayItem>) {
        val products = displayItems.filterNot { it.displayFallbackError }
        if (displayItems.isEmpty()) view.showEmptyMessage(R.string.category_empty) else view.showItemsCount(products.size)
        view.showDisplayItems(displayItems, false)
    }

    private fun bindOffer(offerBogof: Boolean, offerBogohp: Boolean, offerMessage: CategoryOfferMessage) {
        val offer = resolveCategoryOffer(view.getResources(), offerBogof, offerBogohp, offerMessage)
        if (offer != null && offerMessage is CategoryOfferMessage.Exclusive && exclusiveOfferVisibleFeature.isFeatureEnabled()) {
            view.hideOfferText()
            view.showOfferBanner(offer)
        } else {
            view.hideOfferBanner()
            if (offer == null) view.hideOfferText() else view.showOfferText(offer)
        }
    }
}
