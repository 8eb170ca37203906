// Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet), not served by Maven Central.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
  private final int environment;

  PaymentsClient(int environment) {
    this.environment = environment;
  }

  public int getEnvironment() {
    return environment;
  }

  /** The stand-in's Google Pay sheet is always closed by the user: nothing is paid, the task is cancelled. */
  public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
    return Tasks.forCanceled();
  }
}
