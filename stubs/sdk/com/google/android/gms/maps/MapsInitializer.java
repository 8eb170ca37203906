// Stand-in for Google Maps (com.google.android.gms:play-services-maps), not served by Maven Central.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
  public static int initialize(Context context) {
    return 0;
  }
}
