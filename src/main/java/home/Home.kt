package home

import android.content.Context
import android.content.Intent
import transformers.DestinationTransformer

/** The app's home. */
class HomeDestination

/** Home is the single activity, brought back to the top. */
class HomeTransformer : DestinationTransformer<HomeDestination> {
    override fun transform(context: Context, destination: HomeDestination): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}
