/*
 * Feeds one RecyclerView with header rows and person rows taken from a single list of RosterItem
 * values. getItemViewType picks 0 for person items and 1 for anything else, and onCreateViewHolder
 * inflates the matching layout for that number. Both holders extend WMTHolder, so onBindViewHolder
 * can pass any item to bind without knowing which row kind it has.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemRosterBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemRosterHeaderBinding
import digital.wmt.mobile.android.iowahawkeyes.util.WMTHolder

class RosterAdapter2(
    private val onRosterItemClick: (RosterPerson) -> Unit
) :
    RecyclerView.Adapter<WMTHolder<RosterItem>>() {

    private val data = arrayListOf<RosterItem>()

    /**
     * These numbers must match the branch in onCreateViewHolder, where only 0 leads to the person
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position] is RosterPersonItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMTHolder<RosterItem> {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == 0)
            RosterPersonHolder(ItemRosterBinding.inflate(inflater, parent, false))
        else
            RosterHeaderHolder(ItemRosterHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: WMTHolder<RosterItem>, position: Int) {
        // Same guard as the other adapters: a holder with no valid position is left unbound.
        val dataItem = data.getOrNull(holder.adapterPosition) ?: return
        holder.bind(dataItem)
    }

    override fun getItemCount(): Int = data.size

    inner class RosterHeaderHolder(
        private val binding: ItemRosterHeaderBinding
    ) :
        WMTHolder<RosterItem>(binding) {

        override fun bind(item: RosterItem) {
            // The type check narrows RosterItem to RosterHeaderItem so that title can be read.
            if (item is RosterHeaderItem)
            {
                binding.tvHeader.text = item.title.trim()
            }
        }
    }

    inner class RosterPersonHolder(
        private val binding: ItemRosterBinding
    ) :
        WMTHolder<RosterItem>(binding) {

        override fun bind(item: RosterItem) {
        }
    }
}
