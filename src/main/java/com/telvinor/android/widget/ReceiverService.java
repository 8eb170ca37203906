/*
 * Keeps app widgets current while this service runs. Creating the service registers a runtime
 * receiver for locale and configuration change broadcasts, and destroying it unregisters that
 * receiver. On each such broadcast, every placed widget of RestaurantWidgetProvider gets a layout
 * rebuilt by that provider's buildLayout, which is pushed back through AppWidgetManager. The
 * receiver reference is the only state: startIntentListener sets it and closeIntentListener clears
 * it.
 */
package com.telvinor.android.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;

public class ReceiverService extends Service {

    private BroadcastReceiver intentListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only works while started.
        return null;
    }

    @Override
    public void onCreate() {
        startIntentListener(this);
    }

    @Override
    public void onDestroy() {
        closeIntentListener(this);
    }

    /**
     * The receiver is registered at runtime because the configuration change broadcast is not
     * delivered to receivers declared in the manifest.
     */
    private void startIntentListener(final Context context) {
        intentListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_LOCALE_CHANGED) || action
                        .equals(Intent.ACTION_CONFIGURATION_CHANGED)) {

                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

                    // When no widget is placed this array is empty and the loop does nothing.
                    int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context,
                            RestaurantWidgetProvider.class));

                    for (int i = 0; i < ids.length; i++) {
                        RemoteViews views = RestaurantWidgetProvider.buildLayout(context, ids[i]);
                        widgetManager.updateAppWidget(ids[i], views);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        context.registerReceiver(intentListener, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void closeIntentListener(Context context) {
        // unregisterReceiver throws for a receiver that is not registered, so the null check and
        // the reset stop a second call from failing.
        if (intentListener != null) {
            context.unregisterReceiver(intentListener);
            intentListener = null;
        }
    }
}
