// Stand-in for the Usabilla feedback SDK, not served by Maven Central.
package com.usabilla.sdk.ubform;

import com.usabilla.sdk.ubform.sdk.form.FormClient;

public interface UsabillaFormCallback {
  void formLoadSuccess(FormClient form);

  void formLoadFail();
}
