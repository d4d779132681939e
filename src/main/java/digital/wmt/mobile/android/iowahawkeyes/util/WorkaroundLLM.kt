package digital.wmt.mobile.android.iowahawkeyes.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager for lists whose adapters change their data from background work.
 * The context may be null (LinearLayoutManager does not use it). A layout pass that meets the
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is dropped instead of
 * crashing; the next pass lays out the current data.
 */
class WorkaroundLLM(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WorkaroundLLM", "onLayoutChildren", e)
        }
    }
}
