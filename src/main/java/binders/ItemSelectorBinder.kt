/*
 * Fills the item selector's row views from their row models. The header shows the item's name,
 * description and formatted price. A choice row shows its customisation's selection rule, coloured
 * by whether the row is missing. An option row shows its name, with the formatted price added only
 * when the price is above zero, and its checked state.
 */
package binders

import android.content.res.Resources
import android.widget.CompoundButton
import android.widget.TextView
import com.telvinor.android.R
import displaymodels.ItemSelectorRow
import javax.inject.Inject
import money.MoneyFormatter

/** Puts the item selector's rows on their views: the item, each choice with its rule, and each option with its price. */
class ItemSelectorBinder @Inject constructor(private val moneyFormatter: MoneyFormatter) {
    fun bindHeader(name: TextView, description: TextView, price: TextView, row: ItemSelectorRow.Header, resources: Resources) {
        name.text = row.item.name
        description.text = row.item.description
        price.text = moneyFormatter.format(row.item.price)
    }

    fun bindChoice(title: TextView, rule: TextView, row: ItemSelectorRow.Choice, resources: Resources) {
        val customisation = row.customisation
        title.text = customisation.name
        // The first matching branch wins. For example, minChoices 1 and maxChoices 1 give the
        // choose-one text, minChoices 2 and maxChoices 3 give choose-between with 2 and 3, and
        // minChoices 0 and maxChoices 4 give choose-up-to with 4.
        rule.text = when {
            customisation.minChoices > 0 && customisation.maxChoices == 1 -> resources.getString(R.string.item_selector_choose_one)
            customisation.minChoices > 0 -> resources.getString(R.string.item_selector_choose_between, customisation.minChoices, customisation.maxChoices)
            else -> resources.getString(R.string.item_selector_choose_up_to, customisation.maxChoices)
        }
        // Both outcomes set a colour, so a reused view never keeps the colour of a row that was
        // missing.
        rule.setTextColor(if (row.isMissing) 0xFFD50525.toInt() else 0xFF6D6D6D.toInt())
    }

    fun bindOption(button: CompoundButton, row: ItemSelectorRow.Option, resources: Resources) {
        // A price of zero or below shows the bare option name.
        button.text = if (row.option.price > 0) {
            resources.getString(R.string.item_selector_option_with_price, row.option.name, moneyFormatter.format(row.option.price))
        } else row.option.name
        button.isChecked = row.isSelected
    }
}
