/*
 * Shows one sport's event schedule as a paged list, with a season picker and a line of win/loss
 * records. onCreate reads the sportId argument and passes it to the fragment's
 * SportScheduleViewModel before any view exists. onCreateView then connects the list, the spinner
 * and the records label to that view model's LiveData. Each events update is a status and list
 * pair: the status decides which loader, empty text or edge spinner changes, and each success
 * hands the list to the adapter. Scrolling to either edge asks for the page after the adapter's
 * last top or bottom page.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentEventsBySportBinding
import digital.wmt.mobile.android.iowahawkeyes.schedule.ScheduleViewModel2
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.VerticalSpacing
import digital.wmt.mobile.android.iowahawkeyes.util.WorkaroundLLM

class EventsBySportFragment : BaseFragment() {
    companion object {
        val TAG = EventsBySportFragment::class.java.name
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the fragment
     * itself.
     */
    private val vmEvents: SportScheduleViewModel by viewModels()
    private lateinit var binding: FragmentEventsBySportBinding
    /**
     * Stays -1L only when the fragment has no arguments bundle at all.
     */
    private var sportId = -1L
    /**
     * The first lambda handles ad taps and the trailing one handles event taps; the adapter lives
     * as long as the fragment and is attached again on each onCreateView.
     */
    private val adapter = EventsSportAdapter({onAdClick(it)}) { onItemClick(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0L for a missing key, so a bundle without "sportId" yields 0, not
        // -1.
        sportId = arguments?.getLong("sportId") ?: -1L
        // Runs once per fragment instance, so the sport is not selected again when the view is
        // recreated.
        vmEvents.selectSport(sportId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsBySportBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)

        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)

        (activity as AppCompatActivity?)?.supportActionBar?.setTitle("")

        binding.listEvents.adapter = adapter
        binding.listEvents.layoutManager = WorkaroundLLM(context)
        binding.listEvents.addItemDecoration(VerticalSpacing(16))

        // The title stays blank until the sport loads; a null sport leaves it unchanged.
        vmEvents.sport.observe(viewLifecycleOwner) {
            it?.let { (activity as AppCompatActivity?)?.supportActionBar?.setTitle("${it.name} Schedule") }
        }
        vmEvents.allSeasons.observe(viewLifecycleOwner) {
            // Position 0 is the added "Current Season" entry, so spinner position n maps to season
            // index n - 1; null season names show as blank rows.
            val seasons = mutableListOf<String>().apply {
                add("Current Season")
                addAll(it.map { it.name ?: "" })
            }

            context?.let {
                val seasonAdapter = ArrayAdapter(it, R.layout.item_spinner, R.id.text, seasons.toTypedArray())
                binding.spinnerSeasons.adapter = seasonAdapter

                // Selection is set again after each new adapter, which keeps the chosen season
                // after view recreation; a negative position keeps the spinner default.
                val selectedSeasonPosition = vmEvents.getSelectedSeasonPosition()
                if (selectedSeasonPosition > -1) {
                    binding.spinnerSeasons.setSelection(selectedSeasonPosition)
                }
            }

        }
        binding.spinnerSeasons.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, position 3 looks up season 2; a null season at position 0 selects
                // all seasons, while a null at any other position changes nothing.
                val season = vmEvents.getSeason(position - 1)
                if (season != null) {
                    vmEvents.selectSeason(season)
                } else if (position == 0) {
                    vmEvents.selectAllSeasons()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                vmEvents.selectAllSeasons()
            }
        }

        // The update is destructured into the paging status and the current event list.
        vmEvents.events.observe(viewLifecycleOwner) { (status, events) ->
            when (status) {
                ScheduleViewModel2.PAGING_STATUS.LOAD_INIT_PROGRESS -> showLoading()
                ScheduleViewModel2.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    adapter.setupData(events)
                    // Only the initial load can switch to the empty text; edge loads never hide
                    // the list.
                    if (events.isEmpty()) {
                        showEmptyText()
                    } else {
                        showContent()
                    }
                }

                ScheduleViewModel2.PAGING_STATUS.LOAD_BEGIN_PROGRESS -> changeTopProgressVisibility(true)
                ScheduleViewModel2.PAGING_STATUS.LOAD_BEGIN_SUCCESS -> {
                    adapter.setupData(events)
                    changeTopProgressVisibility(false)
                    // The screen switches from empty text to the list only when this page brought
                    // events; otherwise visibility is left as it is.
                    if (isEmptyTextVisible() && events.isNotEmpty()) showContent()
                }

                ScheduleViewModel2.PAGING_STATUS.LOAD_END_PROGRESS -> changeBottomProgressVisibility(true)
                ScheduleViewModel2.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupData(events)
                    changeBottomProgressVisibility(false)
                    if (isEmptyTextVisible() && events.isNotEmpty()) showContent()
                }

            }
        }

        binding.listEvents.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down, e.g.
                // lastBottomPage 2 requests page 3; a value of 0 or less requests nothing.
                if (!binding.listEvents.canScrollVertically(1)) {
                    Log.d("TestPaging", "Load page to bottom ${adapter.lastBottomPage} + 1")
                    if (adapter.lastBottomPage > 0) {
                        vmEvents.loadMoreOnBottom(adapter.lastBottomPage + 1)
                    }
                }
                // The top edge also counts upward: lastTopPage + 1 is requested, not a lower page
                // number.
                if (!binding.listEvents.canScrollVertically(-1)) {
                    Log.d("TestPaging", "Load page to top ${adapter.lastTopPage} + 1")
                    if (adapter.lastTopPage > 0) {
                        vmEvents.loadMoreOnTop(adapter.lastTopPage + 1)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        vmEvents.adsConfig.observe(viewLifecycleOwner) {
            // With no config, or no block count, the adapter gets 10 and a null ad URL.
            adapter.setupAds(it?.ads_url, it?.event_blocks_count ?: 10)
        }

        vmEvents.records.observe(viewLifecycleOwner) {
            val overall = it?.records?.overall
            val conference = it?.records?.conference
            var recordsText = ""
            // A side is shown if either wins or losses is present, with the missing one printed as
            // 0, e.g. wins 5 and loses null gives "Title: 5 - 0".
            if(overall?.wins != null || overall?.loses != null){
                recordsText =
                    "${overall?.title?.trim()}: ${(overall?.wins ?: 0).toString().trim()} - ${(overall?.loses ?: 0).toString().trim()}"
            }
            if(conference?.wins != null || conference?.loses != null){
                // The " | " separator is added only when the overall part was written, giving
                // "Overall: 10 - 2 | Conf: 4 - 1".
                if(recordsText.trim() != ""){
                    recordsText+=" | "
                }
                recordsText +=
                    "${conference?.title?.trim()}: ${(conference?.wins ?: 0).toString().trim()} - ${(conference?.loses ?: 0).toString().trim()}"
            }

            if(recordsText.trim() != "") {
                binding.tvOverallConf.setText(recordsText)
                binding.tvOverallConf.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the label's space in the layout, so the views around it do not
                // shift.
                binding.tvOverallConf.visibility = View.INVISIBLE
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including when returning from the event screen.
        Analytics.screenOpened(Analytics.SCREEN_EVENTS_FOR_SPORT, context)
    }

    /**
     * Unlike showLoading and showEmptyText, this leaves the top and bottom spinners as they are.
     */
    private fun showContent() {
        binding.listEvents.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listEvents.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun isEmptyTextVisible(): Boolean = binding.emptyText.visibility == View.VISIBLE

    private fun showLoading() {
        binding.listEvents.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun changeTopProgressVisibility(isVisible: Boolean) {
        binding.progressTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onItemClick(item: SportEvent) {
        // Passes the tapped event's id to the event screen through the generated navigation
        // action.
        val action = EventsBySportFragmentDirections.actionEventsBySportFragmentToEventFragment(item.id, -1)
        findNavController().navigate(action)
    }

    private fun onAdClick(ads_uri: Uri){
        Analytics.adClick(ads_uri.toString(), context)

        with(Intent(Intent.ACTION_VIEW)) {
            data = ads_uri
            // Returns from onAdClick when the fragment has no activity, and starts the intent only
            // when some app can handle the link.
            if (resolveActivity(activity?.packageManager ?: return) != null) {
                startActivity(this)
            }
        }
    }
}
