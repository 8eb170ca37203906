// Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet), not served by Maven Central.
package com.google.android.gms.wallet;

public class PaymentsClient {
  private final int environment;

  PaymentsClient(int environment) {
    this.environment = environment;
  }

  public int getEnvironment() {
    return environment;
  }
}
