/*
 * Shows sport items in a RecyclerView, with one button that toggles notifications and one that
 * removes the item. setupData diffs the new list against the current one, then swaps in the new
 * items and dispatches the changes. Holders bind the item's name and notification state, and their
 * clicks look up the item at the current adapter position.
 */
package digital.wmt.mobile.android.iowahawkeyes.sports

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemSportsBinding

class SportsAdapter(private val onItemClick: (SportItem) -> Unit, private val onRemoveClick: (SportItem) -> Unit) :
    RecyclerView.Adapter<SportsAdapter.ViewHolder>() {

    /**
     * Owned by the adapter: setupData copies the caller's list into it, so later changes to that
     * list are not seen here.
     */
    private val data: ArrayList<SportItem> = arrayListOf()

    fun setupData(newData: List<SportItem>) {
        // The diff is computed before data is cleared, because Diff reads the same list object;
        // with true, DiffUtil also reports moves.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(Diff(data, newData), true)
        data.clear()
        data.addAll(newData)
        // Data already holds the new items when updates are dispatched, so rebinds triggered here
        // read the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSportsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[holder.adapterPosition])
    }

    inner class ViewHolder(private val binding: ItemSportsBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set once per holder and read data at click time, so a rebound holder
         * reports its current item.
         */
        init {
            // Clicks on a holder that is being removed have no adapter position
            binding.btnToggleNotification.setOnClickListener {
                if (this.adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(data[this.adapterPosition])
                }
            }
            binding.btnRemove.setOnClickListener {
                if (this.adapterPosition != RecyclerView.NO_POSITION) {
                    onRemoveClick(data[this.adapterPosition])
                }
            }
        }

        fun bind(item: SportItem) {
            binding.tvTitle.text = item.name
            // A null flag is treated like false and shows the off icon on grey.
            if (item.notifications_on == true) {
                binding.btnToggleNotification.setImageResource(R.drawable.ic_notification_black)
                binding.btnToggleNotification.setBackgroundResource(R.drawable.circle_yellow)
            } else {
                binding.btnToggleNotification.setImageResource(R.drawable.ic_notification_off)
                binding.btnToggleNotification.setBackgroundResource(R.drawable.circle_grey)
            }
        }
    }
}
