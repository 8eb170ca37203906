/*
 * Lays out a branded campaign sheet: the title, one row per product, and a Done button. It only
 * reads the model; add, remove and done taps go back through the callbacks. The quantities shown
 * change only when the caller passes a new model.
 */
package com.renvalio.menu.ui.basketpage.brandedexperience.composable

import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import branded.BrandedCampaignUiModel
import branded.BrandedProduct
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.imageprovider.ImageRequest
import com.squareup.picasso.Picasso
import com.telvinor.android.R

/** The branded campaign's products, each with its picture, quantity and add/remove buttons. */
@Composable
fun BrandedItemsContent(
    onDismiss: () -> Unit,
    onAdd: (BrandedProduct) -> Unit,
    onRemove: (BrandedProduct) -> Unit,
    model: BrandedCampaignUiModel?,
    imageProvider: ImageProvider,
) {
    val context = LocalContext.current
    // Keeps one Picasso instance per context across recompositions, instead of building a new one
    // on each.
    val picasso = remember(context) { Picasso.Builder(context).build() }
    Surface {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null model leaves only the Done button.
            model?.let { Text(it.title, style = MaterialTheme.typography.titleMedium) }
            model?.products?.forEach { product ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A product without an image id gets no picture, so its name starts the row.
                    product.imageId?.let { id ->
                        AndroidView({ ImageView(it) }, Modifier.size(48.dp)) {
                            // Runs on every update of the view. It loads the URL the provider
                            // gives for the product's image id, requested at 96 by 96, into the
                            // 48dp ImageView.
                            picasso.load(imageProvider.getImageUrl(ImageRequest(id, 96, 96))).into(it)
                        }
                    }
                    Text(product.name, Modifier.weight(1f))
                    // Disabled at quantity 0, so this button never asks to remove a product with
                    // nothing in the basket.
                    OutlinedButton(onClick = { onRemove(product) }, enabled = product.quantity > 0) {
                        Text(stringResource(R.string.menu_branded_remove))
                    }
                    Text(product.quantity.toString())
                    // Add is always enabled; no upper bound is checked here.
                    OutlinedButton(onClick = { onAdd(product) }) { Text(stringResource(R.string.menu_branded_add)) }
                }
            }
            Button(onClick = onDismiss) { Text(stringResource(R.string.menu_basket_done)) }
        }
    }
}
