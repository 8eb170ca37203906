// Stand-in for the Braze SDK (com.braze:android-sdk-ui), not served by Maven Central.
package com.braze;

import android.content.Context;

public class Braze {
  private static final Braze INSTANCE = new Braze();

  private final String deviceId = java.util.UUID.randomUUID().toString();

  public static Braze getInstance(Context context) {
    return INSTANCE;
  }

  /** This install's Braze id (the stand-in makes one per run). */
  public String getDeviceId() {
    return deviceId;
  }
}
