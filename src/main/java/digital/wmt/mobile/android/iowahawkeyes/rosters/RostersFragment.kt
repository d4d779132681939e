/*
 * Shows one sport's people for a chosen season in one list, fed by a RosterViewModel built for the
 * sportId argument. Season data fills the spinner, and a pick in the spinner goes back to the view
 * model through selectSeason. The roster, coaches and staff LiveData each push their people into
 * RosterBlocksAdapter and then update the list, progress and empty views. Tapping a person who has
 * a permalink opens that link through a navigation action.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentRostersBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Status

/**
 * The roster of one sport for a season: Roster, Coaches and Support Staff blocks.
 */
class RostersFragment : BaseFragment() {

    private lateinit var binding: FragmentRostersBinding
    /**
     * Stays -1 until onCreate reads the argument.
     */
    private var sportId = -1L
    /**
     * The factory runs lazily on first access in onCreateView, after onCreate has set sportId, so
     * the view model is built for the right sport.
     */
    private val vmRoster: RosterViewModel by viewModels {
        RosterVMFactory(sportId, requireActivity().application)
    }
    /**
     * The adapter is created once with the fragment and outlives any single view, so it keeps its
     * blocks when the view is recreated.
     */
    private val adapter = RosterBlocksAdapter { onItemClick(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing key leaves sportId at -1.
        sportId = arguments?.getLong("sportId", -1L) ?: -1L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRostersBinding.inflate(inflater, container, false)
        // With no fragmentCallback the toolbar setup is skipped and the title below may have no
        // action bar to land on.
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(R.string.roster)

        binding.listRoster.adapter = adapter
        binding.listRoster.layoutManager = LinearLayoutManager(context)

        // The generic title stays until the sport loads, then becomes the sport's name followed by
        // "Roster".
        vmRoster.sport.observe(viewLifecycleOwner) {
            it?.let { (activity as AppCompatActivity?)?.supportActionBar?.setTitle("${it.name} Roster") }
        }

        // The spinner lists the seasons as they come, so its rows are the view model's positions.
        vmRoster.seasons.observe(viewLifecycleOwner) {
            val seasons = it.mData ?: emptyList()
            context?.let { c ->
                binding.spinnerSeasons.adapter =
                    ArrayAdapter(c, R.layout.item_spinner, R.id.text, seasons.map { it.name ?: "" }.toTypedArray())
                // Setting a new adapter resets the spinner, so the view model's stored position is
                // applied again.
                binding.spinnerSeasons.setSelection(vmRoster.getSelectedSeasonPosition())
            }
        }
        // Android also calls onItemSelected once the spinner first lays out, so the initial season
        // is passed to selectSeason too.
        binding.spinnerSeasons.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // When getSeason returns null for the position, nothing is selected.
                vmRoster.getSeason(position)?.let { vmRoster.selectSeason(it.id, true) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Each block is replaced as a whole, with null data taken as an empty list. The state is
        // updated after each block because any one of the three can change what is visible.
        vmRoster.roster.observe(viewLifecycleOwner) {
            adapter.setupRoster(it.mData ?: emptyList())
            updateState()
        }
        vmRoster.coaches.observe(viewLifecycleOwner) {
            adapter.setupCoaches(it.mData ?: emptyList())
            updateState()
        }
        vmRoster.staff.observe(viewLifecycleOwner) {
            adapter.setupStaff(it.mData ?: emptyList())
            updateState()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, including on return from the opened link.
        Analytics.screenOpened(Analytics.SCREEN_ROSTER, context)
    }

    // The list shows once any block has people; the spinner stays while any block still loads.
    private fun updateState() {
        // Uses each LiveData's current value. A block that has not emitted yet has a null value
        // and so does not count as loading.
        val loading = listOf(vmRoster.roster, vmRoster.coaches, vmRoster.staff)
            .any { it.value?.mStatus == Status.LOADING }
        binding.listRoster.visibility = if (adapter.hasAnyData()) View.VISIBLE else View.GONE
        // For example, with the roster still loading and coaches and staff empty, the progress
        // shows. Once all three finish with no people, the empty text shows instead.
        binding.progress.visibility = if (loading && !adapter.hasAnyData()) View.VISIBLE else View.GONE
        binding.emptyText.visibility = if (!loading && !adapter.hasAnyData()) View.VISIBLE else View.GONE
    }

    private fun onItemClick(item: RosterPerson) {
        // A person without a permalink does nothing on tap.
        val link = item.permalink ?: return
        val action = RostersFragmentDirections.actionRostersFragmentToWebViewFragment(
            link, item.fullName, -1L, Analytics.SCREEN_ROSTER
        )
        findNavController().navigate(action)
    }
}
