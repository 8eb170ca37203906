/*
 * Provides the Navigator with a registry that maps Destination to DestinationsTransformer and
 * ContactUsDestination to an inline intent builder. The registry gets the no-op logger, so
 * navigation is not logged.
 */
package destinations

import android.content.Intent
import com.renvalio.helpcentre.ui.form.HelpFormActivity
import customerservice.ContactUsDestination
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import intentlogging.IntentNavigationLogger
import navigation.Navigator
import transformers.TransformerRegistry

/** The screens' Navigator, with the transformers of the app's Destinations; contact us opens the help form with its reason. */
@Module
@InstallIn(SingletonComponent::class)
object NavigatorModule {
    /**
     * The binding is unscoped, so each injection builds a new Navigator and registry. The help
     * form gets customerServiceTitle as its reason and travelOnParameter as its origin.
     */
    @Provides
    fun navigator(): Navigator = Navigator().withTransformers(
        TransformerRegistry(IntentNavigationLogger.NoOp)
            .register(Destination::class, DestinationsTransformer())
            .register(ContactUsDestination::class) { context, destination ->
                Intent(context, HelpFormActivity::class.java)
                    .putExtra(HelpFormActivity.EXTRA_CONTACT_REASON, destination.customerServiceTitle)
                    .putExtra(HelpFormActivity.EXTRA_ORIGIN, destination.travelOnParameter)
            },
    )
}
