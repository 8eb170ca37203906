/*
 * Checks the widget lifecycle under Robolectric. Placing a RestaurantWidgetProvider widget starts
 * ReceiverService, and while that service exists a locale-change broadcast rebuilds the widget's
 * views, resetting a title the test overwrote. After the service is destroyed, the same broadcast
 * leaves the view unchanged.
 */
package com.telvinor.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ReceiverServiceTest {
    @Test
    fun placedWidgetsStartTheServiceWhichRebuildsThemOnALocaleChangeUntilDestroyed() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(RestaurantWidgetProvider::class.java, R.layout.widget_restaurant)
        // Creating the widget is enough for the service to be started, and it shows up as the next
        // started service.
        assertEquals(ReceiverService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        fun title() = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_restaurant_title)

        val service = Robolectric.buildService(ReceiverService::class.java).create()
        // The title is overwritten so the test can tell whether the broadcast rebuilt the view.
        title().text = "stale"
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // Broadcasts are delivered on the main looper, so it is drained before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hungry?", title().text.toString())

        service.destroy()
        title().text = "stale"
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // The title keeps the overwritten text, so nothing rebuilt the widget once the service was
        // gone.
        assertEquals("stale", title().text.toString())
    }
}
