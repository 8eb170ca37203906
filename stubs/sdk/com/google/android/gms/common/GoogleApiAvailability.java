// Stand-in for Play services' GoogleApiAvailability (com.google.android.gms:play-services-base), not served by Maven Central.
package com.google.android.gms.common;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return INSTANCE;
  }
}
