/*
 * Tells DiffUtil how to compare the adapter's old and new feed lists. Items are matched by their
 * link, and a matched pair counts as unchanged when link, image link, title, type and options type
 * are all equal.
 */
package digital.wmt.mobile.android.iowahawkeyes.social

import androidx.recyclerview.widget.DiffUtil

import digital.wmt.mobile.android.iowahawkeyes.rest.FeedItemGson

class SocialDiff(
        val oldList : List<FeedItemGson>,
        val newList : List<FeedItemGson>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].link == newList[newItemPosition].link
    }

    /**
     * A change only to fields outside this comparison, such as title_formatted or published_at,
     * does not rebind the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return oldItem.link == newItem.link
                && oldItem.image_link == newItem.image_link
                && oldItem.title == newItem.title
                && oldItem.type == newItem.type
                && (oldItem.options?.type == newItem.options?.type)
    }

}
