/*
 * Shows the events for one date, taken from the "date" argument, as a list. onCreate reads that
 * date and builds an EventsViewModel from it. onCreateView inflates the binding, sets the toolbar
 * title, starts in the loading state, attaches the adapter and observes the events and ads
 * LiveData. Each of the three show methods makes exactly one of the list, progress bar and empty
 * text visible. An item click navigates to the event screen, and an ad click logs the click and
 * opens the link.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentEventsByDateBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.VerticalSpacing
import org.threeten.bp.LocalDate

class EventsByDateFragment : BaseFragment() {
    companion object {
        val TAG = EventsByDateFragment::class.java.name
    }

    private lateinit var binding: FragmentEventsByDateBinding
    private var selectedDate: LocalDate? = null
    private var vmEvents: EventsViewModel? = null

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * whenever the view is recreated.
     */
    private val adapter = EventsAdapter(this::onAdClick, this::onItemClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read with getSerializable, which matches the Serializable branch of
        // EventsByDateFragmentArgs.toBundle under the same "date" key.
        selectedDate = arguments?.getSerializable("date") as LocalDate?

        selectedDate?.let {
            // Only built when a date is present; without one, vmEvents stays null, both observers
            // are skipped and the screen stays in its loading state.
            vmEvents =
                EventsVMFactory(requireActivity().application, it).create(EventsViewModel::class.java)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventsByDateBinding.inflate(
            inflater, container, false
        )

        // Setup navigation
        fragmentCallback?.apply {
            setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        }
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        // Falls back to an empty title when no date was passed.
        selectedDate?.let {
            (activity as? AppCompatActivity)?.supportActionBar?.title = FormatUtils.getDate(it)
        } ?: run {
            (activity as? AppCompatActivity)?.supportActionBar?.title = ""
        }

        // Data
        showLoading()

        binding.listEvents.adapter = adapter
        binding.listEvents.layoutManager = LinearLayoutManager(context)
        // Added on each view creation, but each call targets a fresh RecyclerView from the new
        // binding.
        binding.listEvents.addItemDecoration(VerticalSpacing(16))

        // Each emission chooses between the empty text and the list, then hands the events to the
        // adapter in both cases.
        vmEvents?.events?.observe(viewLifecycleOwner, { events ->
            if (events.isEmpty()) {
                showEmptyText()
            } else {
                showContent()
            }
            adapter.setupData(events)
        })

        // The ads URL may be null, and the block count defaults to 10 when either the config or
        // its count is null.
        vmEvents?.adsConfig?.observe(viewLifecycleOwner, { adsConfig ->
            adapter.setupAds(adsConfig?.ads_url, adsConfig?.event_blocks_count ?: 10)
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_EVENTS_FOR_DATE, context)
    }

    private fun showContent() {
        binding.listEvents.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listEvents.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listEvents.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    private fun onItemClick(event: EventWithCategory) {
        val action =
            EventsByDateFragmentDirections.actionEventsByDateFragmentToEventFragment(
                eventId = event.event.id,
                sportId = event.categoryId ?: -1
            )
        findNavController().navigate(action)
    }

    private fun onAdClick(uri: Uri) {
        // The click is logged before the resolve check, so it is counted even when no app can open
        // the link.
        Analytics.adClick(uri.toString(), context)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri

        val manager = activity?.packageManager
        // Starts the view intent only when some activity resolves it; otherwise the click does
        // nothing further.
        if (manager != null && intent.resolveActivity(manager) != null) {
            startActivity(intent)
        }
    }
}
