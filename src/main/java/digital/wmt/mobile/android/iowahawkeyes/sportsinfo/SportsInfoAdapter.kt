/*
 * Shows sports as expandable rows. setupData diffs the old and new lists and notifies the
 * RecyclerView. Each holder's listeners look up the item at its current adapter position, toggle
 * its id in expanded and animate. bind restores the submenu and arrow from expanded, so the open
 * state follows the sport's id rather than the recycled view.
 */
package digital.wmt.mobile.android.iowahawkeyes.sportsinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemSportExpandableBinding
import digital.wmt.mobile.android.iowahawkeyes.sports.Diff
import digital.wmt.mobile.android.iowahawkeyes.util.Animations

/**
 * Rows of every sport; a tap on a row opens or closes its submenu of News, Roster, Schedule and
 * Stats.
 */
class SportsInfoAdapter(
    private val onNewsClick: (SportItem) -> Unit,
    private val onRosterClick: (SportItem) -> Unit,
    private val onScheduleClick: (SportItem) -> Unit,
    private val onStatsClick: (SportItem) -> Unit
) : RecyclerView.Adapter<SportsInfoAdapter.ViewHolder>() {

    /**
     * This list is changed only in setupData, and bind and the click listeners read it by
     * position.
     */
    private val data: ArrayList<SportItem> = arrayListOf()

    // Ids of the sports whose submenu is open, so a recycled row shows its own state.
    private val expanded = hashSetOf<Long>()

    fun setupData(newData: List<SportItem>) {
        // The diff runs before data is cleared because it needs the old contents. With detectMoves
        // true, a reordered sport is moved rather than removed and inserted.
        val diffResult = DiffUtil.calculateDiff(Diff(data, newData), true)
        data.clear()
        data.addAll(newData)
        // Updates are dispatched after data holds the new list, so getItemCount already matches
        // the positions the updates refer to.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSportExpandableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[holder.adapterPosition])
    }

    inner class ViewHolder(private val binding: ItemSportExpandableBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.sportParent.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the row is being removed or updates
                // are pending. getOrNull then yields null and the tap is ignored.
                val item = data.getOrNull(adapterPosition) ?: return@setOnClickListener
                // remove returns true only if the id was present. An open row leaves the set and
                // closes, while a closed row is added and opens.
                if (expanded.remove(item.id)) {
                    Animations.collapse(binding.sportSubmenu)
                    Animations.toggleArrow(binding.ivArrow, false)
                } else {
                    expanded.add(item.id)
                    Animations.expand(binding.sportSubmenu)
                    Animations.toggleArrow(binding.ivArrow, true)
                }
            }
            binding.btnNews.setOnClickListener { data.getOrNull(adapterPosition)?.let(onNewsClick) }
            binding.btnRoster.setOnClickListener { data.getOrNull(adapterPosition)?.let(onRosterClick) }
            binding.btnSchedule.setOnClickListener { data.getOrNull(adapterPosition)?.let(onScheduleClick) }
            binding.btnStats.setOnClickListener { data.getOrNull(adapterPosition)?.let(onStatsClick) }
        }

        fun bind(item: SportItem) {
            binding.tvSportTitle.text = item.name
            Glide.with(binding.ivLogo).load(item.icon_url)
                .apply(RequestOptions.centerInsideTransform())
                .into(binding.ivLogo)

            // == true treats a null flag as false, so the button is hidden unless the sport says
            // it has a roster or a schedule.
            binding.btnRoster.visibility = if (item.is_has_roster == true) View.VISIBLE else View.GONE
            binding.btnSchedule.visibility = if (item.is_has_schedule == true) View.VISIBLE else View.GONE

            val isExpanded = expanded.contains(item.id)
            // Clearing the animation and restoring WRAP_CONTENT drops whatever an earlier expand
            // or collapse left on this recycled view. Visibility is then set from expanded, with
            // the arrow at 90 degrees when open and 0 when closed.
            binding.sportSubmenu.clearAnimation()
            binding.sportSubmenu.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.sportSubmenu.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.ivArrow.rotation = if (isExpanded) 90f else 0f
        }
    }
}
