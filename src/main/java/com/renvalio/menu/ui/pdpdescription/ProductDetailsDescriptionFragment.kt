/*
 * Shows the product description as a full-screen dialog, drawing a Compose
 * ProductDescriptionScreen inside AppTheme. The screen reads from a ProductDetailsDescriptionViewModel
 * shared with the hosting activity, and its close callback dismisses this dialog.
 */
package com.renvalio.menu.ui.pdpdescription

import theme.AppTheme
import com.telvinor.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import details.ProductDescriptionScreen

@AndroidEntryPoint(DialogFragment::class)
class ProductDetailsDescriptionFragment : Hilt_ProductDetailsDescriptionFragment() {

    /**
     * Activity-scoped, so the screen sees whatever state other users of this view model in the
     * same activity have set.
     */
    private val viewModel: ProductDetailsDescriptionViewModel by activityViewModels()

    override fun getTheme() = R.style.FullDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                ProductDescriptionScreen(viewModel, { dismiss() })
            }
        }
        return composeView
    }

    companion object {
        /**
         * Takes no arguments because the screen gets all of its data from the shared view model.
         */
        fun newInstance(): ProductDetailsDescriptionFragment {
            return ProductDetailsDescriptionFragment()
        }
    }
}
