/*
 * Shows up to three titled sections, Roster, Coaches and Support Staff, each with its own nested
 * vertical RosterAdapter list. Each setup call replaces one group's people and then rebuilds the
 * whole section list, so the sections can be filled in any order. Every nested adapter gets the
 * same click callback, so a tap in any section reaches one handler.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson
import digital.wmt.mobile.android.iowahawkeyes.databinding.RosterListBinding
import digital.wmt.mobile.android.iowahawkeyes.util.VerticalSpacing

class RosterBlocksAdapter(private val onItemClick: (RosterPerson) -> Unit) :
    RecyclerView.Adapter<RosterBlocksAdapter.RosterBlockHolder>() {

    private val coaches = arrayListOf<RosterPerson>()
    private val roster = arrayListOf<RosterPerson>()
    private val staff = arrayListOf<RosterPerson>()

    private val data = arrayListOf<RosterBlock>()

    fun setupCoaches(items: List<RosterPerson>) {
        coaches.clear()
        coaches.addAll(items)
        setupData()
    }

    fun setupRoster(items: List<RosterPerson>) {
        roster.clear()
        roster.addAll(items)
        setupData()
    }

    fun setupStaff(items: List<RosterPerson>) {
        staff.clear()
        staff.addAll(items)
        setupData()
    }

    /**
     * True once any setup call has supplied at least one person, even if the other two groups are
     * still empty.
     */
    fun hasAnyData(): Boolean {
        return (roster.size + coaches.size + staff.size > 0)
    }

    /**
     * Section order is fixed whatever the call order, and empty groups get no section, so with
     * only coaches set there is one section, "Coaches", at position 0; each block holds the group
     * list itself, not a copy.
     */
    private fun setupData() {
        data.clear()

        if (roster.isNotEmpty()) {
            data.add(RosterBlock("Roster", roster))
        }

        if (coaches.isNotEmpty()) {
            data.add(RosterBlock("Coaches", coaches))
        }

        if (staff.isNotEmpty()) {
            data.add(RosterBlock("Support Staff", staff))
        }

        // A full refresh is used because the number of sections and their positions can shift with
        // every rebuild.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterBlockHolder {
        val binding =
            RosterListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RosterBlockHolder(binding)
    }

    override fun onBindViewHolder(holder: RosterBlockHolder, position: Int) {
        val dataItem = data.getOrNull(holder.adapterPosition) ?: return
        holder.bind(dataItem)
    }

    override fun getItemCount(): Int = data.size

    inner class RosterBlockHolder(private val binding: RosterListBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each section holder owns one nested adapter for its whole life, so binding a recycled
         * holder to another section diffs the new people against the ones it showed before.
         */
        private val adapter = RosterAdapter(onItemClick)

        init {
            binding.listRoster.layoutManager = LinearLayoutManager(binding.root.context)
            binding.listRoster.adapter = adapter
            // The decoration is added once in init; adding it in bind would stack extra spacing
            // every time the holder is rebound.
            binding.listRoster.addItemDecoration(VerticalSpacing(8))
        }

        fun bind(item: RosterBlock) {
            binding.tvHeader.text = item.title
            adapter.setupData(item.data)
        }
    }
}
