// The title of a screen, shown where its host shows titles.
package screentitle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** Where a screen's title shows: its own toolbar. */
class TitleHost private constructor(private val toolbar: Toolbar) {
    fun show(title: String) {
        toolbar.title = title
    }

    companion object {
        fun of(toolbar: Toolbar) = TitleHost(toolbar)
    }
}

object ScreenTitle {
    /** Shows [title] in [host] and names the activity after it, for accessibility services. */
    fun update(fragment: Fragment, title: String, host: TitleHost) {
        host.show(title)
        fragment.activity?.title = title
    }
}
