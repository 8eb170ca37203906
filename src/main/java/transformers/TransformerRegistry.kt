/*
 * Maps each destination class to the transformer that builds its intent, and logs every intent it
 * builds.
 */
package transformers

import android.content.Context
import android.content.Intent
import intentlogging.IntentNavigationLogger
import kotlin.reflect.KClass

/** Turns a destination into the intent that opens its screen. */
fun interface DestinationTransformer<T : Any> {
    fun transform(context: Context, destination: T): Intent
}

/** The transformers by destination type. */
class TransformerRegistry(private val intentNavigationLogger: IntentNavigationLogger) {
    /**
     * Keyed by exact runtime class; registering a type twice keeps only the later transformer.
     */
    private val transformers = mutableMapOf<KClass<*>, DestinationTransformer<*>>()

    fun <T : Any> register(type: KClass<T>, transformer: DestinationTransformer<T>): TransformerRegistry = apply {
        transformers[type] = transformer
    }

    /**
     * Returns null when no transformer is registered for the destination's class, including a
     * subclass of a registered type; only an intent that was built gets logged.
     */
    @Suppress("UNCHECKED_CAST")
    fun intentFor(context: Context, destination: Any): Intent? =
        (transformers[destination::class] as DestinationTransformer<Any>?)?.transform(context, destination)
            ?.also(intentNavigationLogger::log)
}
