/*
 * Draws the restaurant home-screen widget. buildLayout fills the title and action text and, when
 * the package has a launch intent, makes a tap open the app. onUpdate starts ReceiverService and
 * redraws each widget id it is given. onDisabled stops that service once the last widget is
 * removed.
 */
package com.telvinor.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.telvinor.android.R;

/**
 * The restaurant home-screen widget: a tap opens the app. While widgets are placed, ReceiverService
 * rebuilds them when the locale or configuration changes.
 */
public class RestaurantWidgetProvider extends AppWidgetProvider {

    public static RemoteViews buildLayout(Context context, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_restaurant);
        views.setTextViewText(R.id.widget_restaurant_title, context.getString(R.string.widget_restaurant_title));
        views.setTextViewText(R.id.widget_restaurant_action, context.getString(R.string.widget_restaurant_action));
        // Without a launch intent the widget is still drawn, but a tap does nothing.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            // Using the widget id as the request code keeps one PendingIntent per widget.
            // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent instead of keeping its old
            // intent.
            views.setOnClickPendingIntent(R.id.widget_restaurant, PendingIntent.getActivity(context, appWidgetId, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return views;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.startService(new Intent(context, ReceiverService.class));
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, buildLayout(context, id));
        }
    }

    @Override
    public void onDisabled(Context context) {
        context.stopService(new Intent(context, ReceiverService.class));
    }
}
