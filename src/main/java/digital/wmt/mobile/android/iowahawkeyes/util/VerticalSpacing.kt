package digital.wmt.mobile.android.iowahawkeyes.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] dp between the rows of a vertical list; the first row gets none above it.
 */
class VerticalSpacing(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (space * parent.resources.displayMetrics.density).toInt()
        }
    }
}
