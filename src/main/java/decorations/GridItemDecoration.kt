package decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import crashlogging.CrashLogger

/** Even gaps between the cards of a grid (a grid list only; other lists get no gaps, which is logged). */
class GridItemDecoration(resources: Resources, private val crashLogger: CrashLogger) : RecyclerView.ItemDecoration() {
    private val gap = (8 * resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
            ?: return crashLogger.log("GridItemDecoration", "not a grid: ${parent.layoutManager}")
        val column = parent.getChildAdapterPosition(view) % layoutManager.spanCount
        outRect.set(if (column == 0) gap else gap / 2, gap / 2, if (column == layoutManager.spanCount - 1) gap else gap / 2, gap / 2)
    }
}
