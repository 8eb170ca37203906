/*
 * Shows a product's energy label as a full-screen dialog: its class and the label image. The state
 * comes from a ProductDetailsEnergyLabelViewModel shared with the hosting activity.
 */
package com.renvalio.menu.ui.pdpenergylabel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.squareup.picasso.Picasso
import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme

/**
 * The Hilt entry point lets activityViewModels return the Hilt-built
 * ProductDetailsEnergyLabelViewModel that the activity shares.
 */
@AndroidEntryPoint(DialogFragment::class)
class ProductDetailsEnergyLabelDetailsFragment : Hilt_ProductDetailsEnergyLabelDetailsFragment() {

    /** Activity-scoped: the item selector fills it before opening this sheet. */
    private val viewModel: ProductDetailsEnergyLabelViewModel by activityViewModels()

    /**
     * Applies the full-screen dialog style to this dialog.
     */
    override fun getTheme() = R.style.FullDialogTheme

    /**
     * Returns a ComposeView instead of inflating a layout; the inflater is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view tree's lifecycle owner, so it ends with the
        // fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Close dismisses the dialog.
                EnergyLabelScreen(viewModel) { dismiss() }
            }
        }
    }

    companion object {
        /** No arguments: the sheet reads its state from the shared view model. */
        fun newInstance(): ProductDetailsEnergyLabelDetailsFragment = ProductDetailsEnergyLabelDetailsFragment()
    }
}

/**
 * Renders the label state from the shared view model, always with a Close button at the top.
 */
@Composable
private fun EnergyLabelScreen(viewModel: ProductDetailsEnergyLabelViewModel, onClose: () -> Unit) {
    // collectAsState recomposes the screen whenever a new Show event replaces the state.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Keeps one Picasso instance per context across recompositions.
    val picasso = remember(context) { Picasso.Builder(context).build() }
    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.menu_close)) }
            // A null state shows only the Close button.
            state?.let {
                Text(it.title, style = MaterialTheme.typography.headlineSmall)
                // The energy class fills the string resource's placeholder.
                Text(stringResource(R.string.energy_label_class, it.energyClass), Modifier.padding(top = 8.dp))
                // A blank URL skips the image entirely.
                if (it.labelImageUrl.isNotBlank()) {
                    // The 200dp minimum height reserves room before the image arrives. Each update
                    // of the view reloads the URL into it.
                    AndroidView({ ctx -> ImageView(ctx) }, Modifier.fillMaxWidth().heightIn(min = 200.dp).padding(top = 16.dp)) { view ->
                        picasso.load(it.labelImageUrl).into(view)
                    }
                }
            }
        }
    }
}
