/*
 * Shows a confirmation with a title naming the target country, a body naming the current one, and
 * two buttons. Cancel finishes the hosting Activity. Confirm writes the target country's enum name
 * to shared preferences under preferred_country and starts RestartActivity. Nothing else here
 * reads the stored value, and the screen holds no state of its own.
 */
package confirmui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.countryswitcher.restart.RestartActivity
import com.renvalio.countryswitcher.ui.composable.countryName
import com.telvinor.android.R
import countryswitch.ConfirmCountrySwitchArgs

/**
 * Asks whether to leave one country for another. Switching saves the new country as the
 * preferred one (read at the next start) and restarts the app; cancelling closes the screen.
 */
@Composable
fun ConfirmCountrySwitchScreen(args: ConfirmCountrySwitchArgs) {
    val context = LocalContext.current
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                stringResource(R.string.confirm_country_switch_title, countryName(args.to)),
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(stringResource(R.string.confirm_country_switch_body, countryName(args.from)))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Casts the composition's context to Activity, so the screen must be hosted
                // directly by an Activity; any other context makes the cast throw on tap.
                TextButton(onClick = { (context as Activity).finish() }) {
                    Text(stringResource(R.string.confirm_country_switch_cancel))
                }
                Button(onClick = { switchCountry(context, args) }) {
                    Text(stringResource(R.string.confirm_country_switch_confirm))
                }
            }
        }
    }
}

/**
 * Runs on the main thread from the button's click handler, so the synchronous write below happens
 * there.
 */
private fun switchCountry(context: Context, args: ConfirmCountrySwitchArgs) {
    // commit writes synchronously, so the preference is saved before the restart starts. For
    // args.to = CountryCode.GB the stored string is "GB".
    context.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("preferred_country", args.to.name).commit()
    // Only launches RestartActivity, with no flags; this screen is not finished here.
    context.startActivity(Intent(context, RestartActivity::class.java))
}
