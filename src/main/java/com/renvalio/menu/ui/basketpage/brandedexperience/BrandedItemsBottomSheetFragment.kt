/*
 * Shows a bottom sheet of branded campaign products that the user can add or remove. The content
 * state comes from the brandedCampaignUiModel of the activity-scoped BasketViewModel. It is
 * collected in Compose, so the sheet recomposes whenever a new model is emitted. User actions go
 * back to the same view model as BrandedProductAdded or BrandedProductRemoved events, each
 * carrying the product tid and a quantity. The binding is inflated in onCreateView and the Compose
 * content is set in onViewCreated, so that order is required.
 */
package com.renvalio.menu.ui.basketpage.brandedexperience

import branded.BrandedProduct
import events.BrandedProductAdded
import events.BrandedProductRemoved
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.menu.ui.basketpage.brandedexperience.composable.BrandedItemsContent
import com.renvalio.menu.viewmodel.BasketViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.BrandedItemsBottomSheetBinding
import javax.inject.Inject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.AppTheme

@AndroidEntryPoint(BottomSheetDialogFragment::class)
internal class BrandedItemsBottomSheetFragment : Hilt_BrandedItemsBottomSheetFragment() {
    private var binding: BrandedItemsBottomSheetBinding? = null
    /**
     * Activity-scoped, so product changes made here update the same basket the basket page shows.
     */
    private val viewModel: BasketViewModel by activityViewModels()

    private val requireBinding: BrandedItemsBottomSheetBinding
        get() = binding!!

    @Inject
    lateinit var imageProvider: ImageProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BrandedItemsBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.composeView.setContent {
            AppTheme(isDarkMode = false, windowSize = calculateWindowSizeClass(requireActivity())) {
                // Subscribes for as long as this content stays composed and recomposes on each new
                // model.
                val brandedCampaignUiModel = viewModel.brandedCampaignUiModel.collectAsState()
                val onDismiss = remember(this@BrandedItemsBottomSheetFragment) { { dismiss() } }
                // Dispatches the product's current quantity plus one. For example, a product at
                // quantity 2 is sent with productQuantity 3.
                val onAddProduct =
                    remember(this@BrandedItemsBottomSheetFragment) {
                        { product: BrandedProduct ->
                            viewModel.dispatchUiEvent(
                                BrandedProductAdded(
                                    productTid = product.tid,
                                    productQuantity = product.quantity + 1,
                                ),
                            )
                        }
                    }
                val onRemoveProduct =
                    remember(this@BrandedItemsBottomSheetFragment) {
                        { product: BrandedProduct ->
                            viewModel.dispatchUiEvent(
                                BrandedProductRemoved(
                                    productTid = product.tid,
                                    productQuantity = product.quantity - 1,
                                ),
                            )
                        }
                    }

                // The callbacks are remembered, so between recompositions only the model value
                // passed here changes.
                BrandedItemsContent(
                    onDismiss,
                    onAddProduct,
                    onRemoveProduct,
                    brandedCampaignUiModel.value,
                    imageProvider,
                )
            }
        }
    }

    companion object
}
