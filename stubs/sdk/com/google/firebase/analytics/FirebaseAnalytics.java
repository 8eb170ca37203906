// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not served by Maven Central.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
  private boolean collectionEnabled = true;

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public boolean isCollectionEnabled() {
    return collectionEnabled;
  }
}
