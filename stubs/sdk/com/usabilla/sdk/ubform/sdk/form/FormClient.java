// Stand-in for the Usabilla feedback SDK, not served by Maven Central.
package com.usabilla.sdk.ubform.sdk.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.Map;

/** A loaded form: its fragment shows the form's id and the custom variables it was given. */
public class FormClient {
  private final Fragment fragment;

  public FormClient(String formId, Map<String, Object> customVariables) {
    fragment = new FormFragment();
    Bundle args = new Bundle();
    args.putString("form", "Feedback form " + formId + (customVariables == null ? "" : " " + customVariables));
    fragment.setArguments(args);
  }

  public Fragment getFragment() {
    return fragment;
  }

  public static class FormFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TextView text = new TextView(inflater.getContext());
      text.setText(requireArguments().getString("form"));
      return text;
    }
  }
}
