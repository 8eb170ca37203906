// Stand-in for the Branch SDK (io.branch.sdk.android), not served by Maven Central: records the session's link.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

public class Branch {
  private static Uri lastLink;

  public static SessionBuilder sessionBuilder(Activity activity) {
    return new SessionBuilder();
  }

  public static Uri getLastLink() {
    return lastLink;
  }

  public static class SessionBuilder {
    private Uri data;

    public SessionBuilder withData(Uri data) {
      this.data = data;
      return this;
    }

    public void init() {
      lastLink = data;
    }

    public void reInit() {
      lastLink = data;
    }
  }
}
