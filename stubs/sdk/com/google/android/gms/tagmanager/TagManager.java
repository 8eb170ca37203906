// Stand-in for Google Tag Manager (com.google.android.gms:play-services-tagmanager), not served by Maven Central.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {
  private static final TagManager INSTANCE = new TagManager();

  public static TagManager getInstance(Context context) {
    return INSTANCE;
  }
}
