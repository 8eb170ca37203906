// Stand-in for the Ravelin SDK, not served by Maven Central.
package com.ravelin.core;

import android.app.Application;

public class RavelinSDK {
  public static void init(Application application) {
  }
}
