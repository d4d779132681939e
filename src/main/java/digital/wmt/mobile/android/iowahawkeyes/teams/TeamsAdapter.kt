/*
 * Shows SportItem teams in a RecyclerView, each row with a logo, a name and a selected or idle
 * style. setupData replaces the backing list and uses DiffUtil with the Diff callback so that only
 * changed rows are updated. Each ViewHolder sets one click listener when it is created, and that
 * listener looks up the current item by adapter position before passing it to onItemClick.
 */
package digital.wmt.mobile.android.iowahawkeyes.teams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemTeamBinding
import digital.wmt.mobile.android.iowahawkeyes.sports.Diff

class TeamsAdapter(val onItemClick: (SportItem) -> (Unit)) :
        RecyclerView.Adapter<TeamsAdapter.ViewHolder>() {
    private val data: MutableList<SportItem> = arrayListOf()

    fun setupData(newData: List<SportItem>) {
        // Diff is given the live list, so the diff must be computed before the list is cleared.
        // The true flag lets DiffUtil detect moved items.
        val calc = DiffUtil.calculateDiff(Diff(data, newData), true)
        data.clear()
        data.addAll(newData)
        // Updates are dispatched only after data holds the new items, so rebound rows read the new
        // contents.
        calc.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[holder.adapterPosition]
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemTeamBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once for each holder and reads adapterPosition at click time, so
            // it follows the row after recycling or moves.
            binding.itemRoot.setOnClickListener {
                onItemClick.invoke(data[adapterPosition])
            }
        }

        fun bind(item: SportItem) = binding.run {
            // The logo stays hidden when there is no icon to load
            item.icon_url?.let { iconUrl ->
                ivLogo.isInvisible = false
                Glide.with(ivLogo)
                    .load(iconUrl)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(ivLogo)
            } ?: run {
                // isInvisible keeps the space the logo takes in the layout instead of removing it.
                ivLogo.isInvisible = true
            }

            tvTitle.text = item.name
            // is_selected is nullable, and null is treated as not selected.
            if (item.is_selected == true) {
                itemRoot.setBackgroundResource(R.drawable.bg_team_selected)
                tvTitle.alpha = 1.0F
                ivLogo.alpha = 1.0F
            } else {
                itemRoot.setBackgroundResource(R.drawable.bg_team_idle)
                tvTitle.alpha = 0.8F
                ivLogo.alpha = 0.5F
            }
        }
    }
}
