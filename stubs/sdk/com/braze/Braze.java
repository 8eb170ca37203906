// Stand-in for the Braze SDK (com.braze:android-sdk-ui), not served by Maven Central.
package com.braze;

import android.content.Context;

public class Braze {
  private static final Braze INSTANCE = new Braze();

  public static Braze getInstance(Context context) {
    return INSTANCE;
  }
}
