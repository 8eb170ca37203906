/*
 * The product information sheet opened from the item selector: the product's images, name,
 * description and price, and where to ask about its allergens and additives (the restaurant's
 * phone number and allergen page).
 */
package com.renvalio.menu.productinfo.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.telvinor.android.R
import displaymodels.QuantityRestrictionState
import theme.AppTheme

/**
 * Shows only what its arguments bundle holds, so it is meant to be created through newInstance,
 * which sets every key onCreateView reads.
 */
class ProductInfoFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments throws when the fragment has no arguments; a single missing key only
        // becomes an empty string below.
        val args = requireArguments()
        val name = args.getString(ARGS_NAME).orEmpty()
        val description = args.getString(ARGS_DESCRIPTION).orEmpty()
        // The price Text is always drawn, so a missing price leaves an empty line.
        val price = args.getString(ARGS_PRICE).orEmpty()
        // The product's own images, or its default image when it has none.
        val images = args.getStringArrayList(ARGS_IMAGES).orEmpty()
            .ifEmpty { listOfNotNull(args.getString(ARGS_DEFAULT_IMAGE_URL)) }
            .filter { it.isNotBlank() }
        // The state is stored by enum name in newInstance and matched back here. Any other state,
        // or none, gives false and hides the max-quantity note.
        val maxReached = args.getString(ARGS_QUANTITY_RESTRICTION_STATE) == QuantityRestrictionState.MAX_REACHED.name
        // An empty phone number or allergen URL hides the matching button further down.
        val phoneNumber = args.getString(ARGS_RESTAURANT_PHONE_NUMBER).orEmpty()
        val allergenUrl = args.getString(ARGS_RESTAURANT_ALLERGEN_URL).orEmpty()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detaching from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // remember keeps one Picasso instance for this composition instead of building
                    // one on every recomposition.
                    val picasso = remember { Picasso.Builder(requireContext()).build() }
                    Column(Modifier.padding(16.dp)) {
                        Row {
                            // One 96dp ImageView per URL, all in a single row. The update block
                            // hands each view to Picasso to load its URL.
                            images.forEach { url ->
                                AndroidView({ ImageView(it) }, Modifier.size(96.dp).padding(end = 8.dp)) { picasso.load(url).into(it) }
                            }
                        }
                        Text(name, style = MaterialTheme.typography.headlineSmall)
                        Text(price, Modifier.padding(top = 4.dp))
                        // A blank description is left out rather than drawn as an empty line.
                        if (description.isNotBlank()) Text(description, Modifier.padding(top = 8.dp))
                        if (maxReached) Text(stringResource(R.string.product_info_max_quantity_reached), Modifier.padding(top = 8.dp))
                        Text(
                            stringResource(R.string.product_info_allergens_title),
                            Modifier.padding(top = 16.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(stringResource(R.string.product_info_allergens_description))
                        if (phoneNumber.isNotBlank()) {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still places the call.
                            TextButton(onClick = { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))) }) {
                                Text(stringResource(R.string.product_info_call_restaurant, phoneNumber))
                            }
                        }
                        if (allergenUrl.isNotBlank()) {
                            TextButton(onClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(allergenUrl))) }) {
                                Text(stringResource(R.string.product_info_allergen_information))
                            }
                        }
                        // Closes the bottom sheet.
                        TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.menu_close)) }
                    }
                }
            }
        }
    }

    /**
     * The argument keys are private, so newInstance is the only way to fill them from outside.
     */
    companion object {
        private const val ARGS_NAME = "ARGS_NAME"
        private const val ARGS_DESCRIPTION = "ARGS_DESCRIPTION"
        private const val ARGS_PRICE = "ARGS_PRICE"
        private const val ARGS_DEFAULT_IMAGE_URL = "ARGS_DEFAULT_IMAGE_URL"
        private const val ARGS_IMAGES = "ARGS_IMAGES"
        private const val ARGS_QUANTITY_RESTRICTION_STATE = "ARGS_QUANTITY_RESTRICTION_STATE"
        private const val ARGS_RESTAURANT_PHONE_NUMBER = "ARGS_RESTAURANT_PHONE_NUMBER"
        private const val ARGS_RESTAURANT_ALLERGEN_URL = "ARGS_RESTAURANT_ALLERGEN_URL"
        private const val ARGS_RESTAURANT_SEO_NAME = "ARGS_RESTAURANT_SEO_NAME"

        fun newInstance(
            name: String,
            description: String,
            price: String,
            defaultImageUrl: String,
            images: List<String>,
            quantityRestrictionState: QuantityRestrictionState,
            restaurantPhoneNumber: String,
            restaurantAllergenUrl: String,
            restaurantSeoName: String,
        ): ProductInfoFragment = ProductInfoFragment().apply {
            // Images are copied into an ArrayList so getStringArrayList can read them back. The
            // restriction state goes in as its enum name, which onCreateView compares against
            // MAX_REACHED.
            arguments = bundleOf(
                ARGS_NAME to name,
                ARGS_DESCRIPTION to description,
                ARGS_PRICE to price,
                ARGS_DEFAULT_IMAGE_URL to defaultImageUrl,
                ARGS_IMAGES to ArrayList(images),
                ARGS_QUANTITY_RESTRICTION_STATE to quantityRestrictionState.name,
                ARGS_RESTAURANT_PHONE_NUMBER to restaurantPhoneNumber,
                ARGS_RESTAURANT_ALLERGEN_URL to restaurantAllergenUrl,
                ARGS_RESTAURANT_SEO_NAME to restaurantSeoName,
            )
        }
    }
}
