// Stand-in for the Usabilla feedback SDK, not served by Maven Central.
package com.usabilla.sdk.ubform;

import android.content.Context;
import android.graphics.Bitmap;
import com.usabilla.sdk.ubform.sdk.form.FormClient;
import java.util.Map;

public class Usabilla {
  private static boolean initialized;
  private static Map<String, Object> customVariables;

  public static void initialize(Context context) {
    initialized = true;
  }

  /** Tells the callback at once: the stand-in has no form server to reach first. */
  public static void initialize(Context context, UsabillaReadyCallback callback) {
    initialized = true;
    callback.onUsabillaInitialized();
  }

  /** Forgets which campaigns this device has seen, so they can show again. */
  public static void resetCampaignData(Context context) {
    context.getSharedPreferences("usabilla_campaigns", Context.MODE_PRIVATE).edit().clear().apply();
  }

  public static void setCustomVariables(Map<String, Object> variables) {
    customVariables = variables;
  }

  /** A form with an id loads (a plain fragment naming it); a blank id, or no initialize first, fails. */
  public static void loadFeedbackForm(String formId, Bitmap screenshot, UsabillaFormCallback callback) {
    if (!initialized || formId == null || formId.trim().isEmpty()) {
      callback.formLoadFail();
    } else {
      callback.formLoadSuccess(new FormClient(formId, customVariables));
    }
  }
}
