/*
 * Shows the activity's shared basket as a vertical list of "quantity × name" lines above the
 * total. It observes two LiveData of the BasketViewModel with the view lifecycle, so updates stop
 * once the view is destroyed. The lines are rebuilt on every basket change.
 */
package com.renvalio.menu.ui.basketpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renvalio.menu.viewmodel.BasketViewModel
import com.telvinor.android.R

/** The basket page: the current basket's products with their quantities, and its total. */
class BasketFragment : Fragment() {
    private val viewModel: BasketViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val products = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val total = TextView(context)
        // Each emission clears and rebuilds the lines, so a dish named "Soup" with quantity 2
        // shows "2 × Soup".
        viewModel.displayBasketData.observe(viewLifecycleOwner) { basket ->
            products.removeAllViews()
            basket.dishes.forEach { dish -> products.addView(TextView(context).apply { text = "${dish.quantity} × ${dish.name}" }) }
        }
        // The total comes from the tray data, not the basket data, so it changes whenever the tray
        // does.
        viewModel.displayBasketTrayData.observe(viewLifecycleOwner) { total.text = getString(R.string.basket_total, it.total) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable root consumes touches, so taps do not fall through to views beneath the
            // page.
            isClickable = true
            addView(products)
            addView(total)
        }
    }
}
