// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), not served by Maven Central: keeps the report in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
  private final List<String> log = new ArrayList<>();
  private final List<Throwable> exceptions = new ArrayList<>();
  private boolean collectionEnabled = true;
  private String userId;

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public void setUserId(String id) {
    userId = id;
  }

  public synchronized void log(String message) {
    log.add(message);
  }

  public synchronized void recordException(Throwable throwable) {
    exceptions.add(throwable);
  }

  /** The breadcrumbs of the report; no Firebase project here, nothing is sent. */
  public synchronized List<String> getLog() {
    return new ArrayList<>(log);
  }

  public synchronized List<Throwable> getExceptions() {
    return new ArrayList<>(exceptions);
  }
}
