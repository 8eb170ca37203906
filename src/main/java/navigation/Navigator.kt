package navigation

import android.content.Context
import navlogging.NavigationLogger
import transformers.TransformerRegistry

/** Opens the screen for a destination, through the transformer registered for its type. */
class Navigator(private val navigationLogger: NavigationLogger) {
    private var transformers: TransformerRegistry? = null

    fun withTransformers(registry: TransformerRegistry): Navigator = apply { transformers = registry }

    fun navigate(context: Context, destination: Any) {
        navigationLogger.log(destination)
        val intent = transformers?.intentFor(context, destination)
            ?: error("No screen registered for ${destination.javaClass.name}")
        context.startActivity(intent)
    }
}
