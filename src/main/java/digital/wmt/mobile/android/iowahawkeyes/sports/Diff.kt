/*
 * Tells DiffUtil how two lists of sport items relate. Items are matched by id, and a matched pair
 * counts as unchanged only if its id, name, selection, notification flag and position all agree.
 * For example, equal ids with different names give a change rather than a removal and an insert.
 */
package digital.wmt.mobile.android.iowahawkeyes.sports

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import digital.wmt.mobile.android.iowahawkeyes.data.SportItem

class Diff(
    private val oldList: List<SportItem>,
    private val newList: List<SportItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        (oldList[oldItemPosition].id == newList[newItemPosition].id)


    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return (old.id == new.id
                && old.name == new.name
                && old.is_selected == new.is_selected
                && old.notifications_on == new.notifications_on
                && old.position == new.position)
    }
}
