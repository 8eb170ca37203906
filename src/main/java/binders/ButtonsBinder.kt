package binders

import android.content.res.Resources
import com.renvalio.menu.ui.ItemSelectorButtons
import com.telvinor.android.R
import displaymodels.ItemSelectorButtonData
import javax.inject.Inject
import money.MoneyFormatter

/** Told which button layout the item selector shows, so the list can leave room for it. */
interface ButtonsLayoutListener {
    fun onButtonWithDeclineShown()
    fun onSingleButtonShown()
    fun onStepperButtonsShown()
    fun onStackedStepperButtonsShown()
}

/** Puts the quantity, the add or update label with its price, and the enabled state on the item selector's buttons. */
class ButtonsBinder @Inject constructor(private val moneyFormatter: MoneyFormatter) {
    fun bind(data: ItemSelectorButtonData, resources: Resources, buttons: ItemSelectorButtons, listener: ButtonsLayoutListener) {
        val price = moneyFormatter.format(data.totalPrice)
        buttons.primaryButton.text = resources.getString(if (data.isUpdate) R.string.item_selector_update else R.string.item_selector_add, price)
        buttons.primaryButton.isEnabled = data.isEnabled
        buttons.stepper.counter = data.quantity
        buttons.stepper.visibility = if (data.isEnabled) android.view.View.VISIBLE else android.view.View.GONE
        if (data.isEnabled) listener.onStepperButtonsShown() else listener.onSingleButtonShown()
    }
}
