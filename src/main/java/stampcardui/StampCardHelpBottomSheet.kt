package stampcardui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import design.ModalSheet
import stampcardmodel.StampCardHelpModel
import stampcardstyle.StampCardHelpStyle

/** The stamp card's help as a sheet: its title, how it works, and the stamps needed, formatted by [formatStampCount]. */
@Composable
fun StampCardHelpBottomSheet(model: StampCardHelpModel, formatStampCount: (Int) -> String, scStyle: StampCardHelpStyle) {
    ModalSheet(true) {
        Column(Modifier.padding(scStyle.padding)) {
            Text(model.title, style = scStyle.titleStyle)
            Text(model.description)
            Text(formatStampCount(model.stampsNeeded))
        }
    }
}
