/*
 * Lets a list diff treat blocks with the same newsId as one row, then uses isEqual to decide
 * whether that row must be redrawn.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.recyclerview.widget.DiffUtil

class SportNewsBlockDiffCallback: DiffUtil.ItemCallback<SportNewsBlock>() {
    override fun areItemsTheSame(oldItem: SportNewsBlock, newItem: SportNewsBlock): Boolean {
        return oldItem.newsId == newItem.newsId
    }

    override fun areContentsTheSame(oldItem: SportNewsBlock, newItem: SportNewsBlock): Boolean {
        return oldItem.isEqual(newItem)
    }
}
