// Stand-in for the Zendesk SDK, not served by Maven Central.
package zendesk.android;

import android.content.Context;

public class Zendesk {
  public static void initialize(Context context) {
  }
}
