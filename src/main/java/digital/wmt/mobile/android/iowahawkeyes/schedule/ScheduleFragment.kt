/*
 * Shows a paged list of sport events with two spinner filters, one for sport and one for season,
 * plus ads mixed into the list. The view model publishes ads config, sports, seasons and paged
 * event results as LiveData. The fragment observes these to fill the spinners and the adapter, and
 * sends spinner choices back to the view model. The binding and adapter live as long as the
 * fragment, not the view, so the list keeps its contents when the view is rebuilt. Reaching either
 * end of the list asks the view model for the next page, using the page counters the adapter
 * tracks. Event and "see all" taps navigate to other screens, and ad taps open the ad link in
 * another app.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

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
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentScheduleBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.VerticalSpacing
import digital.wmt.mobile.android.iowahawkeyes.util.WorkaroundLLM
import org.threeten.bp.LocalDate

class ScheduleFragment : BaseFragment() {

    private var _binding: FragmentScheduleBinding? = null
    /**
     * Throws if read before the first onCreateView or after onDestroy has cleared _binding.
     */
    private val binding: FragmentScheduleBinding get() = _binding!!
    private val vmSchedule: ScheduleViewModel2 by viewModels()
    /**
     * Assigned only when the binding is first inflated, so later views reuse the same layout
     * manager.
     */
    private lateinit var llm: WorkaroundLLM

    companion object {
        val TAG = ScheduleFragment::class.java.name
    }

    /**
     * Built once per fragment instance and handed function references, so the loaded events
     * outlive a rebuilt view.
     */
    private val adapter = ScheduleAdapter2(
        ::onEventClick,
        ::onSeeAllClick,
        ::onAdClick
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call. Later calls reuse the same views, so the adapter,
        // layout manager and spacing decoration are attached once rather than stacked again.
        if (_binding == null) {
            _binding = FragmentScheduleBinding.inflate(inflater, container, false)
            binding.listSchedule.adapter = adapter
            llm = WorkaroundLLM(context)
            binding.listSchedule.layoutManager = llm
            binding.listSchedule.addItemDecoration(VerticalSpacing(16))
        }

        // The toolbar and title setup runs on every call, whether or not the binding was reused.
        fragmentCallback?.apply {
            setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        }
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        (activity as AppCompatActivity?)?.supportActionBar?.title = getString(R.string.schedule)

        vmSchedule.adsConfig.observe(viewLifecycleOwner) {
            // Falls back to 10 event blocks when there is no config or the count field is null.
            adapter.setupAds(it?.ads_url, it?.event_blocks_count ?: 10)
        }

        vmSchedule.allSports.observe(viewLifecycleOwner) {
            // The spinner holds two fixed entries and then the sports, so sport i sits at position
            // i + 2. A sport with no name shows as an empty row.
            val items = arrayListOf("All Sports", "Favorite Sports")
            items.addAll(it.map { it.name ?: "" })
            context?.let { context ->
                val arrayAdapter = ArrayAdapter(
                    context,
                    R.layout.item_spinner,
                    R.id.text,
                    items.toTypedArray()
                )
                binding.spinnerSports.adapter = arrayAdapter
                // Restores the earlier choice when the sports list arrives again; -1 means nothing
                // was stored.
                if (vmSchedule.selectedSportPosition > -1) {
                    binding.spinnerSports.setSelection(vmSchedule.selectedSportPosition)
                }
            }
        }

        vmSchedule.allSeasons.observe(viewLifecycleOwner) {
            // One fixed entry and then the seasons, so season i sits at position i + 1.
            val items = arrayListOf("Current Season")
            items.addAll(it.map { it.name ?: "" })
            context?.let { context ->
                val arrayAdapter = ArrayAdapter(
                    context,
                    R.layout.item_spinner,
                    R.id.text,
                    items.toTypedArray()
                )
                binding.spinnerSeasons.adapter = arrayAdapter
                if (vmSchedule.selectedSeasonPosition > -1) {
                    binding.spinnerSeasons.setSelection(vmSchedule.selectedSeasonPosition)
                }
            }
        }

        binding.spinnerSports.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    vmSchedule.selectAllSports()
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Removes the two fixed entries from the position, so position 3 asks for
                    // sport 1. The position checks below run only when getSport returns null,
                    // which is what sends the two fixed entries to the all-sports and favorites
                    // filters.
                    val selectedSport = vmSchedule.getSport(position - 2)
                    when {
                        selectedSport != null -> vmSchedule.selectSport(selectedSport)
                        position == 0 -> {
                            vmSchedule.selectAllSports()
                        }
                        position == 1 -> {
                            vmSchedule.selectFavoriteSports()
                        }
                    }
                }
            }

        binding.spinnerSeasons.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    vmSchedule.selectAllSeasons()
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Removes the single "Current Season" entry, so position 2 asks for season 1.
                    // Position 0 reaches selectAllSeasons only if getSeason(-1) returns null.
                    val selectedSeason = vmSchedule.getSeason(position - 1)
                    when {
                        selectedSeason != null -> vmSchedule.selectSeason(selectedSeason)
                        position == 0 -> {
                            vmSchedule.selectAllSeasons()
                        }
                    }
                }
            }

        // Each value pairs a paging status with the full list to show. Init states swap the whole
        // screen between loading, empty and content. Begin and end states toggle only the small
        // top and bottom progress bars.
        vmSchedule.events.observe(viewLifecycleOwner) {
            val (status, data) = it
            when (status) {
                ScheduleViewModel2.PAGING_STATUS.LOAD_INIT_PROGRESS -> showLoading()
                ScheduleViewModel2.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    // An empty first page shows the empty text in place of the list.
                    adapter.setupData(data)
                    if (data.isEmpty()) showEmptyText() else showContent()
                }
                ScheduleViewModel2.PAGING_STATUS.LOAD_BEGIN_PROGRESS -> {
                    changeTopProgressVisibility(true)
                }
                ScheduleViewModel2.PAGING_STATUS.LOAD_BEGIN_SUCCESS -> {
                    adapter.setupData(data)
                    changeTopProgressVisibility(false)
                    // If the first load came back empty, a later non-empty page brings the list
                    // back.
                    if (isEmptyTextVisible() && data.isNotEmpty()) showContent()
                }
                ScheduleViewModel2.PAGING_STATUS.LOAD_END_PROGRESS -> {
                    changeBottomProgressVisibility(true)
                }
                ScheduleViewModel2.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupData(data)
                    changeBottomProgressVisibility(false)
                    if (isEmptyTextVisible() && data.isNotEmpty()) showContent()
                }
                else -> { }
            }
        }

        //make load more on scrolling; the reused list drops the listener an earlier view added
        binding.listSchedule.clearOnScrollListeners()
        binding.listSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the bottom edge has been reached. For example, with lastBottomPage 2 this
                // requests page 3. A page of 0 or less skips the request.
                if (!binding.listSchedule.canScrollVertically(1)) {
                    Log.d("TestPaging", "Load page to bottom ${adapter.lastBottomPage} + 1")
                    val page = adapter.lastBottomPage
                    if (page > 0) vmSchedule.loadMoreOnBottom(page + 1)
                }
                // Same check for the top edge. The top counter also counts upward, so with
                // lastTopPage 1 this requests page 2.
                if (!binding.listSchedule.canScrollVertically(-1)) {
                    Log.d("TestPaging", "Load page to top ${adapter.lastTopPage} + 1")
                    val page = adapter.lastTopPage
                    if (page > 0) vmSchedule.loadMoreOnTop(page + 1)
                }
            }
        })

        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        // Records a screen view on every resume, including returns from the event screens.
        Analytics.screenOpened(Analytics.SCREEN_SCHEDULE, context)
    }

    private fun onEventClick(item: SportEvent) {
        // Opens the event screen with the tapped event's id and -1L as the second argument.
        findNavController().navigate(
            ScheduleFragmentDirections.actionScheduleFragmentToEventFragment(item.id, -1L)
        )
    }

    private fun onAdClick(adUrl: Uri) {
        // The click is logged before checking whether any app can open the link.
        Analytics.adClick(adUrl.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW).apply{data = adUrl}
        activity?.packageManager?.let {
            // Starts the intent only when some activity resolves it, because startActivity throws
            // when no handler exists.
            if (intent.resolveActivity(it) != null) {
                startActivity(intent)
            }
        }
    }

    private fun onSeeAllClick(date: LocalDate) {
        findNavController().navigate(
            ScheduleFragmentDirections.actionScheduleFragmentToEventsByDateFragment(date)
        )
    }

    /**
     * Unlike showEmptyText and showLoading, this leaves the top and bottom progress bars as they
     * are, so a paging indicator stays up if it is still in use.
     */
    private fun showContent(){
        binding.listSchedule.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText(){
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun showLoading(){
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    /**
     * Read by the paging branches to decide whether the list has to replace the empty text.
     */
    private fun isEmptyTextVisible() = binding.emptyText.visibility == View.VISIBLE

    private fun changeTopProgressVisibility(isVisible: Boolean) {
        binding.progressTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Cleared here instead of in onDestroyView, so the view tree is kept while the fragment is
        // on the back stack and reused by the next onCreateView.
        _binding = null
        super.onDestroy()
    }
}
