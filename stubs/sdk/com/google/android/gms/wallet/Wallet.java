// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), not served by Maven Central.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
  /**
   * The context is ignored here; Play services builds the client on it.
   */
  public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
    return new PaymentsClient(options.environment);
  }

  public static final class WalletOptions {
    final int environment;

    WalletOptions(int environment) {
      this.environment = environment;
    }

    public static final class Builder {
      private int environment;

      public Builder setEnvironment(int environment) {
        this.environment = environment;
        return this;
      }

      public WalletOptions build() {
        return new WalletOptions(environment);
      }
    }
  }
}
