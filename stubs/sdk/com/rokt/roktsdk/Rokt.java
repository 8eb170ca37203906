// Stand-in for the Rokt SDK, not served by Maven Central.
package com.rokt.roktsdk;

import android.app.Application;

public class Rokt {
  public static void init(Application application) {
  }
}
