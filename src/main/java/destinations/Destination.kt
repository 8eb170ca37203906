package destinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import transformers.DestinationTransformer

/** The app's places a screen can send the user back to. */
enum class Destination { PREVIOUS_ORDER, ON_CLOSE, ConsentCompleted }

/** All open the app's single activity: the previous orders as its deep link, ON_CLOSE and ConsentCompleted (a given consent) its home. */
class DestinationsTransformer : DestinationTransformer<Destination> {
    override fun transform(context: Context, destination: Destination): Intent = when (destination) {
        Destination.PREVIOUS_ORDER -> Intent(Intent.ACTION_VIEW, Uri.parse("renvalio://orders")).setPackage(context.packageName)
        Destination.ON_CLOSE, Destination.ConsentCompleted -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
