// Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet), not served by Maven Central.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
  private final String json;

  private PaymentData(String json) {
    this.json = json;
  }

  /** The stand-in's Google Pay is never paid: no result intent carries payment data. */
  public static PaymentData getFromIntent(Intent data) {
    return null;
  }

  public String toJson() {
    return json;
  }
}
