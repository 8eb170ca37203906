/*
 * Inflates fragment_delete_account and looks up its delete and back buttons, progress bar and
 * error text once, when constructed. Each id must exist with the declared widget type, or
 * construction fails.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.telvinor.android.R

/** View binding of layout fragment_delete_account. */
class FragmentDeleteAccountBinding private constructor(val root: View) {
    val deleteButton: Button = root.findViewById(R.id.delete_button)
    val backButton: Button = root.findViewById(R.id.back_button)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    val error: TextView = root.findViewById(R.id.error)

    companion object {
        // When attachToParent is true, root becomes parent, since inflate returns it, and the
        // lookups search the parent's whole subtree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeleteAccountBinding(inflater.inflate(R.layout.fragment_delete_account, parent, attachToParent))
    }
}
