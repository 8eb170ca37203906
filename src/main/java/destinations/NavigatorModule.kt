package destinations

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import intentlogging.IntentNavigationLogger
import navigation.Navigator
import transformers.TransformerRegistry

/** The screens' Navigator, with the transformer of the app's Destinations. */
@Module
@InstallIn(SingletonComponent::class)
object NavigatorModule {
    @Provides
    fun navigator(): Navigator = Navigator().withTransformers(
        TransformerRegistry(IntentNavigationLogger.NoOp).register(Destination::class, DestinationsTransformer()),
    )
}
