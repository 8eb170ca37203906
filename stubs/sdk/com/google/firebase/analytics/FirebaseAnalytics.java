// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not served by Maven Central.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
  private boolean collectionEnabled = true;

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  /** No Firebase project here: the event goes nowhere. */
  public void logEvent(String name, Bundle params) {
  }

  public boolean isCollectionEnabled() {
    return collectionEnabled;
  }
}
