/*
 * Shows roster people as rows with a photo and up to three text lines, and passes a tapped person
 * to the constructor callback. setupData swaps in a new list and lets DiffUtil report only the
 * rows that changed, instead of refreshing everything. The holders are inner classes, so the click
 * listener looks up the adapter's current list by position at the moment of the tap rather than
 * keeping the item it was bound to.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPersonDiff
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemRosterBinding

class RosterAdapter(private val onItemClick: (RosterPerson) -> Unit) :
    RecyclerView.Adapter<RosterAdapter.RosterPersonHolder>() {

    private val data = arrayListOf<RosterPerson>()

    fun setupData(items: List<RosterPerson>) {
        // calculateDiff runs right away, before the list is cleared, so it compares the old items
        // held in data with the new ones; the true argument also detects moved rows.
        val diff = DiffUtil.calculateDiff(RosterPersonDiff(data, items), true)

        data.clear()
        data.addAll(items)

        // Dispatching after the swap means getItemCount already returns the new size when
        // RecyclerView applies the updates.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterPersonHolder {
        val binding =
            ItemRosterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RosterPersonHolder(binding)
    }

    override fun onBindViewHolder(holder: RosterPersonHolder, position: Int) {
        // adapterPosition is -1 while a holder waits for a pending change; getOrNull then gives
        // null and the bind is skipped instead of throwing.
        val dataItem = data.getOrNull(holder.adapterPosition) ?: return
        holder.bind(dataItem)
    }

    override fun getItemCount(): Int = data.size

    inner class RosterPersonHolder(private val binding: ItemRosterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A tap that lands during a pending change sees position -1 and is ignored.
                data.getOrNull(adapterPosition)?.let(onItemClick)
            }
        }

        fun bind(item: RosterPerson) {
            Glide.with(binding.ivPhoto).load(item.photo)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder).into(binding.ivPhoto)

            // Number and Name Line
            var name = ""
            // The number prefix appears only for type "roster" (any letter case) with a non-null
            // number, e.g. number 12, no title, first name F and last name L gives "#12 F L".
            name += if (item.type.equals("roster", true) && item.number != null)
                "#${item.number}"
            else
                ""

            // A non-null title replaces first and last name entirely; with both names null the
            // result is a single space, which trim turns into "".
            val displayName = (item.title ?: ((item.firstName ?: "") + " " + (item.lastName
                ?: ""))).trim()

            if (displayName.trim() != "") {
                name += " $displayName"
            }
            // Trimming drops the leading space left when there is no number prefix.
            binding.tvName.text = name.trim()


            // Position, Year, Batting Line
            var positionYearBatting = ""
            // Blank parts are skipped and " | " is added only after earlier text, so blank
            // position, year "Jr." and batting "R/R" give "Jr. | R/R".
            positionYearBatting +=
                if (!item.position.isNullOrBlank()) item.position.trim() else ""
            if (!item.year.isNullOrBlank()) {
                if (positionYearBatting.trim() != "") {
                    positionYearBatting += " | "
                }
                positionYearBatting += item.year.trim()
            }
            if (!item.batting.isNullOrBlank()) {
                if (positionYearBatting.trim() != "") {
                    positionYearBatting += " | "
                }
                positionYearBatting += item.batting.trim()
            }

            val showPositionYearBatting = positionYearBatting.trim() != ""
            binding.tvInfo.visibility =
                if (showPositionYearBatting) View.VISIBLE else View.GONE

            // The joined text is parsed as HTML, so markup in these fields is rendered rather than
            // shown literally.
            binding.tvInfo.text = Html.fromHtml(positionYearBatting.trim())

            // Height, Weight Line
            var heightAndWeight = ""
            heightAndWeight += if (!item.height.isNullOrBlank()) item.height.trim() else ""
            if (!item.weight.isNullOrBlank()) {
                if (heightAndWeight.trim() != "") {
                    heightAndWeight += " | "
                }
                heightAndWeight += item.weight.trim()
            }

            val showHeightAndWeight = heightAndWeight.trim() != ""
            binding.tvWeight.visibility = if (showHeightAndWeight) View.VISIBLE else View.GONE

            binding.tvWeight.text = heightAndWeight

            // This must run after tvWeight's visibility is set above: the info line gets 2 lines
            // when the weight line is shown and 3 when it is gone.
            binding.tvInfo.maxLines = if (binding.tvWeight.visibility == View.VISIBLE) {
                2
            } else {
                3
            }
        }
    }
}
