package com.privomex.singleactivity.ui

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun launch(intent: Intent, check: (MainActivity) -> Unit) =
        ActivityScenario.launch<MainActivity>(intent).use { it.onActivity(check); Unit }

    @Test
    fun `the launcher intent opens home and ends the splash`() =
        launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!) { activity ->
            assertTrue(activity.isReady().value)
            assertEquals(StartDestination.Home, resolveStartDestination(viewModel(activity).entryPointAction.value))
        }

    @Test
    fun `an intent it cannot resolve still opens home`() =
        launch(Intent(context, MainActivity::class.java).setAction("com.example.UNKNOWN")) { activity ->
            assertEquals(EntryPointAction.Unresolved("com.example.UNKNOWN"), viewModel(activity).entryPointAction.value)
            assertEquals(StartDestination.Home, resolveStartDestination(viewModel(activity).entryPointAction.value))
        }

    @Test
    fun `a new deep-link intent becomes the destination`() {
        val link = Uri.parse("https://example.test/menu/1")
        val controller = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        controller.newIntent(Intent(Intent.ACTION_VIEW, link))
        assertEquals(StartDestination.DeepLink(link), resolveStartDestination(viewModel(controller.get()).entryPointAction.value))
        assertEquals(link, io.branch.referral.Branch.getLastLink())
    }

    private fun viewModel(activity: MainActivity) =
        androidx.lifecycle.ViewModelProvider(activity)[MainViewModel::class.java]
}
