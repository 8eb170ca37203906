package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's start command (README): launches an Activity, or hosts a Fragment, under Robolectric,
 * lets it settle, prints the texts on screen and writes a PNG screenshot, with the stand-in server
 * running (its URL in the system property standin.server.url). Not part of the app.
 *
 * System properties: start (Activity or Fragment class; default the manifest's launcher), host (the
 * Activity that hosts a Fragment; it gets the extras too; an activity of the app that the screen starts opens above it), uri (a deep link, sent as ACTION_VIEW), extras (k=v;k2:int=2;
 * k3:bool=true;k4:long=4;k5:json:a.Serializable={..}), graph (a navigation graph in res/xml whose NavHostFragment hosts the
 * Fragment's flow), shot (the PNG's name).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() = standin.StandInServer().use { server ->
        System.setProperty("standin.server.url", server.start())
        if (System.getProperty("signin") == "true") testing.signIn()
        launch()
    }

    private fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val uri = System.getProperty("uri")?.takeIf { it.isNotBlank() }
        val extras = extras(System.getProperty("extras").orEmpty())
        val named = System.getProperty("start")?.takeIf { it.isNotBlank() }?.let { Class.forName(it) }
        val fragmentClass = named?.takeIf { Fragment::class.java.isAssignableFrom(it) }
        val intent = when {
            fragmentClass != null -> Intent(context, Class.forName(System.getProperty("host") ?: FragmentActivity::class.java.name))
            named != null -> Intent(context, named)
            uri != null -> Intent(Intent.ACTION_VIEW).setPackage(context.packageName)
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }
        // a host of the launcher's own (not the app's) is registered with the device's package manager
        intent.component?.let { shadowOf(context.packageManager).addActivityIfNotPresent(it) }
        uri?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        // a hosted Fragment gets the extras as its arguments, and its host as the intent's extras
        intent.putExtras(extras)
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                if (fragmentClass != null) {
                    // a flow's first screen in a NavHostFragment over the flow's graph (res/xml), as the flow's own host has it
                    val graph = System.getProperty("graph")?.takeIf { it.isNotBlank() }?.let { context.resources.getIdentifier(it, "xml", context.packageName) }
                    val fragment = graph?.let { NavHostFragment.create(it, extras) } ?: fragmentClass.getDeclaredConstructor().newInstance() as Fragment
                    fragment.arguments = fragment.arguments ?: extras
                    val manager = (activity as FragmentActivity).supportFragmentManager
                    // a dialog or sheet shows in its own window, as its callers show it
                    if (fragment is androidx.fragment.app.DialogFragment) fragment.showNow(manager, "started")
                    else manager.beginTransaction().add(android.R.id.content, fragment, "started").commitNow()
                }
            }
            settle()
            // an activity of the app that the screen starts opens above it, as on a device
            var top = scenario
            val opened = mutableListOf<ActivityScenario<Activity>>()
            while (opened.size < 5) {
                val next = shadowOf(context).nextStartedActivity ?: break
                if (next.resolveActivity(context.packageManager)?.packageName != context.packageName) continue
                top = ActivityScenario.launch<Activity>(next).also { opened += it }
                settle()
            }
            // a query typed into the screen's search field
            System.getProperty("query")?.let { query ->
                top.onActivity { searchView(it.window.decorView)?.setQuery(query, true) }
                settle()
            }
            top.onActivity { activity ->
                // the dialog on top when one shows, else the activity
                val root = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                    ?: activity.window.decorView
                println("== ${activity.javaClass.name}" + (fragmentClass?.takeIf { top === scenario }?.let { " hosting ${it.name}" } ?: ""))
                texts(root).forEach { println(it) }
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
                val file = File(dir, (System.getProperty("shot") ?: "start") + ".png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== screenshot: ${file.absolutePath}")
            }
            opened.forEach { it.close() }
        }
    }

    private fun searchView(view: android.view.View): androidx.appcompat.widget.SearchView? = when (view) {
        is androidx.appcompat.widget.SearchView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchView(view.getChildAt(it)) }
        else -> null
    }

    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            Thread.sleep(100)
        }
    }

    private fun extras(spec: String) = Bundle().apply {
        spec.split(';').filter { '=' in it }.forEach { entry ->
            val (key, value) = entry.split('=', limit = 2)
            when (key.substringAfter(':', "string")) {
                "int" -> putInt(key.substringBefore(':'), value.toInt())
                "long" -> putLong(key.substringBefore(':'), value.toLong())
                "bool" -> putBoolean(key.substringBefore(':'), value.toBoolean())
                else -> if (':' in key && key.substringAfter(':').startsWith("json:")) {
                    val type = Class.forName(key.substringAfter(':').removePrefix("json:"))
                    when (val data = com.google.gson.Gson().fromJson(value, type)) {
                        is android.os.Parcelable -> putParcelable(key.substringBefore(':'), data)
                        else -> putSerializable(key.substringBefore(':'), data as java.io.Serializable)
                    }
                } else putString(key.substringBefore(':'), value)
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text))
            .filter { it.isNotBlank() } + node.children.flatMap { semantics(it) }
}
