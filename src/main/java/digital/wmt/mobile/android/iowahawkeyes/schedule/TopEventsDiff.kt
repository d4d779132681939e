/*
 * Tells DiffUtil how a list of mixed items changed. Only pairs in which both items are
 * EventWithCategory are really compared. Any other pairing is reported as the same item with the
 * same contents, so such rows are not reported as changed.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import androidx.recyclerview.widget.DiffUtil

import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory

class TopEventsDiff(val old: List<Any?>, val new: List<Any?>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oe = old[oldItemPosition]
        val ne = new[newItemPosition]

        // Two events are the same item when their event ids match.
        return if (oe !is EventWithCategory || ne !is EventWithCategory) true else { oe.event.id == ne.event.id }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oe = old[oldItemPosition]
        val ne = new[newItemPosition]

        // Contents compare only the id, the category name and the stats and result fields, so
        // edits to other event fields do not count as a content change.
        return if (oe !is EventWithCategory || ne !is EventWithCategory) true else
            oe.event.id == ne.event.id && oe.categoryName == ne.categoryName
                    && oe.event.stats_url == ne.event.stats_url && oe.event.home_result == ne.event.home_result
                    && oe.event.opponent_result == ne.event.opponent_result && oe.event.result == ne.event.result
                    && oe.event.result_text == ne.event.result_text
    }
}
