// Stand-in for the Usabilla feedback SDK, not served by Maven Central.
package com.usabilla.sdk.ubform;

public interface UsabillaReadyCallback {
  void onUsabillaInitialized();
}
