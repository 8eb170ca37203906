/*
 * Builds the intent that opens the stamp cares screen through a deep link.
 */
package stampcares

import android.content.Context
import android.content.Intent
import android.net.Uri
import transformers.DestinationTransformer

/**
 * Holds no data; the link alone picks the screen.
 */
class StampCaresDestination

/** The single activity opens it as a deep link. */
class StampCaresTransformer : DestinationTransformer<StampCaresDestination> {
    /**
     * setPackage keeps the VIEW intent inside this app, so no other app can answer the link.
     */
    override fun transform(context: Context, destination: StampCaresDestination): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("renvalio://stampcares")).setPackage(context.packageName)
}
