/*
 * Inflates activity_feature_flag and looks up its filter text field and spinner once, at
 * construction. A missing id fails there as a null assigned to a non-null field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.telvinor.android.R

/** View binding of layout activity_feature_flag. */
class ActivityFeatureFlagBinding private constructor(val root: View) {
    val featureFilterText: EditText = root.findViewById(R.id.featureFilterText)
    val filterSpinner: Spinner = root.findViewById(R.id.filterSpinner)

    companion object {
        // With no parent, the root's layout_ attributes from the XML take effect only once it is
        // added to a container.
        fun inflate(inflater: LayoutInflater) =
            ActivityFeatureFlagBinding(inflater.inflate(R.layout.activity_feature_flag, null, false))
    }
}
