// Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet), not served by Maven Central.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
  public static final int RESULT_ERROR = 1;

  /**
   * The stand-in's Google Pay is never paid: once the task ends (cancelled by the user), the activity's
   * onActivityResult gets requestCode with RESULT_CANCELED, on the main thread.
   */
  public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    task.addOnCompleteListener(done -> {
      try {
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
  }

  /** The stand-in's Google Pay never resolves, so no result carries a status. */
  public static Status getStatusFromIntent(Intent data) {
    return null;
  }
}
