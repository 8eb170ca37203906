// Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet), not served by Maven Central.
package com.google.android.gms.wallet;

import android.content.Intent;
import com.google.android.gms.common.api.Status;

public final class AutoResolveHelper {
  public static final int RESULT_ERROR = 1;

  /** The stand-in's Google Pay never resolves, so no result carries a status. */
  public static Status getStatusFromIntent(Intent data) {
    return null;
  }
}
