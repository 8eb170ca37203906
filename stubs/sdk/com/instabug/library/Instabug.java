// Stand-in for the Instabug SDK, not served by Maven Central.
package com.instabug.library;

import android.app.Application;

public class Instabug {
  public static class Builder {
    public Builder(Application application) {
    }

    public void build() {
    }
  }
}
