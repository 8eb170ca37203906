package destinations

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Starts a screen whose result goes to the callback it was registered with. */
class DestinationLauncher(private val launcher: ActivityResultLauncher<Intent>) {
    fun launch(intent: Intent) = launcher.launch(intent)
}

fun registerDestinationForResult(activity: ComponentActivity, onResult: (ActivityResult) -> Unit) =
    DestinationLauncher(activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult))
