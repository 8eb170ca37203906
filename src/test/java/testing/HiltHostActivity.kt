package testing

import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.AndroidEntryPoint
import org.robolectric.Shadows.shadowOf

/** A Hilt activity to host the @AndroidEntryPoint fragments under test; the fragments bring their own toolbars. */
@AndroidEntryPoint(AppCompatActivity::class)
class HiltHostActivity : Hilt_HiltHostActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

/** The texts shown under [view]. */
fun visibleTexts(view: android.view.View): List<String> = when {
    !view.isShown -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Launches [HiltHostActivity] and adds [fragment] to it. */
fun <F : Fragment> hostFragment(fragment: F): ActivityScenario<HiltHostActivity> {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
    return ActivityScenario.launchActivityForResult<HiltHostActivity>(Intent(app, HiltHostActivity::class.java)).onActivity {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "tested").commitNow()
    }
}

/**
 * A NavController over [graph] (a navigation XML) that starts at [start] and records where it
 * goes, without creating the destinations' screens: for a fragment hosted by [hostFragment], set
 * on its view with Navigation.setViewNavController.
 */
fun recordingNavController(context: android.content.Context, graph: Int, start: Int, args: android.os.Bundle? = null) =
    androidx.navigation.NavHostController(context).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        val inflated = androidx.navigation.NavInflater(context, navigatorProvider).inflate(graph)
        inflated.setStartDestination(start)
        setGraph(inflated, args)
    }

@androidx.navigation.Navigator.Name("fragment")
class RecordingNavigator : androidx.navigation.Navigator<androidx.navigation.NavDestination>() {
    override fun createDestination() = androidx.navigation.NavDestination(this)
}

/** Signs in to the stand-in server's account through the app's login repository, as the login screen does. */
fun signIn(): Ng.ConnectResult = kotlinx.coroutines.runBlocking {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val module = com.renvalio.account.di.AccountServicesModule
    com.renvalio.authorization.data.AuthenticationRepository(
        module.authenticationService(module.appConfiguration(module.countryCode(context))), module.accountStore(context),
    ).login(gg.AuthRequests.Login(standin.AccountRoutes.email, standin.AccountRoutes.password, ""))
}

/** Idles the main looper until [done] holds, up to 10 s (the stand-in server answers on its own thread). */
fun awaitUntil(done: () -> Boolean) {
    repeat(500) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out")
}
