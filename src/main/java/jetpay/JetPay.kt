package jetpay

import android.content.Context
import android.content.Intent
import android.net.Uri
import transformers.DestinationTransformer

class JetPayDestination

/** The single activity opens it as a deep link. */
class JetPayTransformer : DestinationTransformer<JetPayDestination> {
    override fun transform(context: Context, destination: JetPayDestination): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("renvalio://jetpay")).setPackage(context.packageName)
}
