/*
 * Checks parts of the Rokt SDK on their own. It covers how ApplicationStateRepository keys
 * listeners, lifecycles and closable overlays, and how ExecuteLifeCycleObserver clears listeners
 * when its lifecycle is destroyed. It also covers how DeviceConfigurationProvider picks a colour
 * mode and how the Compose animation converters map values to vectors and back. The lifecycles are
 * built with LifecycleRegistry.createUnsafe, which skips the main-thread check.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.raltetia.roktsdk.ui.LayoutCloseHandler
import com.raltetia.roktux.component.VectorToTextDecoration
import com.raltetia.roktux.component.TextAlignToVector
import com.raltetia.roktux.component.VectorToPaddingValues
import com.raltetia.roktux.component.TextDecorationToVector
import com.raltetia.roktux.component.VectorToTextAlign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.ColorMode
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class RoktPartsTest {
    private val listener = object : RoktEventListener {}

    @Test
    fun `listeners match by view name, lifecycles are taken once and overlays close once`() {
        // Each key is a view name plus a suffix. Checkout matches Checkout_1 and Checkout_2 but
        // not Home_1, hence 2.
        val repository = ApplicationStateRepository(mapOf("Checkout_1" to listener, "Checkout_2" to listener, "Home_1" to listener))
        assertEquals(2, repository.getAllEventListener("Checkout").size)
        // The owner's lifecycle getter throws, so the test fails if anything reads it.
        repository.tempLifecycleMap["Checkout"] = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        })
        assertEquals(true, repository.getTempExecuteLifecycle("Checkout") != null)
        // The lifecycle is removed when it is taken, so a second get returns null.
        assertNull(repository.getTempExecuteLifecycle("Checkout"))
        var closed = 0
        val handler = object : LayoutCloseHandler { override fun closeLayout() { closed++ } }
        repository.addClosableReference(handler)
        repository.closeOverlays()
        // A second close must not call the handler again, so closed stays 1.
        repository.closeOverlays()
        assertEquals(1, closed)
    }

    @Test
    fun `a destroyed execution drops its listeners`() {
        val repository = ApplicationStateRepository(mapOf("Checkout_1" to listener))
        // Here this is the object expression, so the registry belongs to this owner.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        ExecuteLifeCycleObserver(RuntimeEnvironment.getApplication(), repository, PartnerDataInfo("Checkout_1"), owner.lifecycle, owner.lifecycle).observe()
        // Drains the main looper before the lifecycle is destroyed, so anything observe posted has
        // already run.
        shadowOf(Looper.getMainLooper()).idle()
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        // Destroying the lifecycle removes the Checkout_1 listener, leaving none for Checkout.
        assertEquals(0, repository.getAllEventListener("Checkout").size)
    }

    @Test
    fun `the colour mode follows the activity's night mode for SYSTEM`() {
        val repository = ApplicationStateRepository(emptyMap())
        val provider = DeviceConfigurationProvider(repository)
        // With no current activity, SYSTEM gives LIGHT.
        assertEquals(listOf("DARK", "LIGHT", "LIGHT"), listOf(ColorMode.DARK, ColorMode.LIGHT, ColorMode.SYSTEM).map(provider::getColorMode))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Replaces the whole uiMode with the night flag, so the activity's configuration reads as
        // night.
        activity.resources.configuration.uiMode = Configuration.UI_MODE_NIGHT_YES
        repository.currentActivity = WeakReference(activity)
        // null follows the current activity's night mode, which here gives DARK.
        assertEquals("DARK", provider.getColorMode(null))
    }

    @Test
    fun `the animation converters round-trip alignment, decoration and padding`() {
        assertEquals(listOf(TextAlign.Start, TextAlign.Center, TextAlign.End, TextAlign.Start),
            listOf(TextAlign.Left, TextAlign.Center, TextAlign.Right, TextAlign.Justify).map { VectorToTextAlign(TextAlignToVector(it)) })
        assertEquals(listOf(TextDecoration.None, TextDecoration.Underline, TextDecoration.LineThrough),
            listOf(TextDecoration.None, TextDecoration.Underline, TextDecoration.LineThrough).map { VectorToTextDecoration(TextDecorationToVector(it)) })
        // An all-zero vector gives null rather than zero padding.
        assertNull(VectorToPaddingValues(AnimationVector4D(0f, 0f, 0f, 0f)))
        // The vector's components map in order to start, top, end and bottom.
        assertEquals(PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 2.dp), VectorToPaddingValues(AnimationVector4D(8f, 0f, 8f, 2f)))
    }
}
