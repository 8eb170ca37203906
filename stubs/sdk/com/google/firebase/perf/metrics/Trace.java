// Stand-in for Firebase Performance's Trace (com.google.firebase:firebase-perf): keeps the timing locally.
package com.google.firebase.perf.metrics;

public class Trace {
  private final String name;
  private long startMillis;

  public Trace(String name) {
    this.name = name;
  }

  public void start() {
    startMillis = System.currentTimeMillis();
  }

  public void stop() {
    android.util.Log.d("Trace", name + " " + (System.currentTimeMillis() - startMillis) + " ms");
  }
}
