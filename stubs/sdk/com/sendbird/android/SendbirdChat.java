// Stand-in for the Sendbird chat SDK, not served by Maven Central.
package com.sendbird.android;

import android.content.Context;

public class SendbirdChat {
  public static void init(Context context) {
  }
}
