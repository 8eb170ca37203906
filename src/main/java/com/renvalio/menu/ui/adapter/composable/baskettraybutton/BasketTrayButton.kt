package com.renvalio.menu.ui.adapter.composable.baskettraybutton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.R
import menumodel.DisplayBasketTray

/** The basket tray: the basket's item count and total, a button to the basket, and a dismiss button. */
@Composable
fun BasketTrayButton(displayBasketTray: DisplayBasketTray, onClick: () -> Unit, onItemClick: () -> Unit, onDismiss: () -> Unit) {
    Surface(tonalElevation = 4.dp, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                pluralStringResource(R.plurals.basket_tray_items, displayBasketTray.itemCount, displayBasketTray.itemCount, displayBasketTray.total),
                Modifier.weight(1f),
            )
            Button(onClick = onItemClick) { Text(stringResource(R.string.basket_tray_view_basket)) }
            TextButton(onClick = onDismiss) { Text("✕") }
        }
    }
}

/** The prompt to top up the basket to the minimum order. */
@Composable
fun BasketTopUpButton(prompt: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(12.dp)) { Text(prompt) }
}

/** The top-up prompt as the landing page's overlay shows it. */
object BasketTopUpButton {
    @Composable
    fun Show(contentText: String, onButtonClicked: () -> Unit) = BasketTopUpButton(contentText, onButtonClicked)
}

/** The basket tray with the category screen's names for its actions: the tray, the count (basket) button and the dismiss button. */
@Composable
fun BasketTray(basketTrayItem: DisplayBasketTray, onTrayButtonOpenClicked: () -> Unit, onTrayCountButtonClicked: () -> Unit, onTrayButtonDismissClicked: () -> Unit) =
    BasketTrayButton(basketTrayItem, onTrayButtonOpenClicked, onTrayCountButtonClicked, onTrayButtonDismissClicked)

/** The basket tray as the landing page passes its actions: dismiss, the count (basket) button, then the tray itself. */
object BasketTrayComposables {
    @Composable
    fun BasketTray(tray: DisplayBasketTray, onDismiss: () -> Unit, onItemClick: () -> Unit, onClick: () -> Unit) =
        BasketTrayButton(tray, onClick, onItemClick, onDismiss)
}
