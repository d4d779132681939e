/*
 * Renders AppMenuItem rows in a RecyclerView and passes taps to the callback given to the
 * constructor. setupData replaces the adapter's own copy of the items and redraws every row. Each
 * ViewHolder sets its click listener once and looks up the item by adapterPosition when tapped, so
 * a recycled holder reports the item it currently shows.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemAppMenuBinding

class MenuAdapter(val onItemClick: (AppMenuItem) -> Unit) :
    RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    /**
     * This is a separate copy, so later changes to the caller's list have no effect until
     * setupData is called again.
     */
    private val data = ArrayList<AppMenuItem>()

    fun setupData(newData: List<AppMenuItem>) {
        data.clear()
        data.addAll(newData)
        // Redraws every row because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAppMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(data[holder.adapterPosition])

    inner class ViewHolder(val binding: ItemAppMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemContainer.setOnClickListener { onItemClick(data[adapterPosition]) }
        }

        fun bind(item: AppMenuItem) {
            val iconUrl = item.icon_url

            val iconLoaded = if (iconUrl != null) {
                binding.ivIcon.visibility = View.VISIBLE
                Glide.with(binding.ivIcon)
                        .load(iconUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.ivIcon) != null
            } else false
            // Recycled holders may still have a visible icon from an earlier item, so rows without
            // an icon_url hide it explicitly.
            if (!iconLoaded) {
                binding.ivIcon.visibility = View.GONE
            }
            binding.tvTitle.text = item.title
        }
    }
}
