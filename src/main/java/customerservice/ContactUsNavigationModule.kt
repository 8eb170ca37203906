package customerservice

import android.content.Intent
import com.renvalio.helpcentre.ui.form.HelpFormActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import intentlogging.IntentNavigationLogger
import navigation.Navigator
import transformers.TransformerRegistry

/** The screens' navigator: contact us opens the help form with its reason. */
@Module
@InstallIn(SingletonComponent::class)
object ContactUsNavigationModule {
    @Provides
    fun provideNavigator(): Navigator = Navigator().withTransformers(
        TransformerRegistry(IntentNavigationLogger.NoOp).register(ContactUsDestination::class) { context, destination ->
            Intent(context, HelpFormActivity::class.java)
                .putExtra(HelpFormActivity.EXTRA_CONTACT_REASON, destination.customerServiceTitle)
                .putExtra(HelpFormActivity.EXTRA_ORIGIN, destination.travelOnParameter)
        },
    )
}
