// Stand-in for the Usabilla feedback SDK, not served by Maven Central.
package com.usabilla.sdk.ubform;

import android.content.Context;

public class Usabilla {
  public static void initialize(Context context) {
  }
}
