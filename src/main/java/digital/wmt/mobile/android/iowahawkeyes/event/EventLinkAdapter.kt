/*
 * Shows a row of broadcast link chips and reports taps through the onClick callback passed to the
 * constructor. setupData replaces the whole backing list and redraws every row. onCreateViewHolder
 * inflates a chip, onBindViewHolder fills it from the list, and each holder looks up its item by
 * position when it is tapped.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemChipLinkBinding
import digital.wmt.mobile.android.iowahawkeyes.rest.Broadcast

class EventLinkAdapter(val onClick: (link: Broadcast) -> Unit) : RecyclerView.Adapter<EventLinkAdapter.LinkViewHolder>() {

    private val data: ArrayList<Broadcast> = ArrayList()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setupData(newData: List<Broadcast>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemChipLinkBinding.inflate(inflater, parent, false)
        return LinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        // Uses the holder's adapter position rather than the position argument.
        holder.bind(data[holder.adapterPosition])
    }

    override fun getItemCount(): Int = data.size

    inner class LinkViewHolder(val binding: ItemChipLinkBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, and it reads the row's current position at click time, so a
            // recycled holder reports the item it now shows. While the list is changing the
            // position is -1, and the tap is ignored.
            binding.root.setOnClickListener { data.getOrNull(adapterPosition)?.let { onClick.invoke(it) } }
        }

        fun bind(item: Broadcast) {

            // A missing icon hides the image view. Otherwise Glide loads the icon and caches the
            // source data on disk. Visibility is set on every bind because holders are reused.
            when (val i = item.icon) {
                null -> binding.ivIcon.visibility = View.GONE
                else -> {
                    binding.ivIcon.visibility = View.VISIBLE
                    Glide.with(binding.ivIcon)
                        .load(i)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                        .into(binding.ivIcon)
                }
            }

            // The title follows the same rule: a row without one hides the text view.
            when (val title = item.title) {
                null -> binding.tvTitle.visibility = View.GONE
                else -> {
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text = title
                }
            }

        }

    }

}
