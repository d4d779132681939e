/*
 * Shows a list of top events mixed with ads, switching between the list, a progress spinner and an
 * empty message according to the events LiveData from the view model. A second observer passes the
 * ads URL and block count to the same adapter. Event and stats taps navigate inside the app, while
 * ad taps hand the URI to another app. The adapter is built once per fragment instance, and the
 * observers are registered in onCreateView against the view lifecycle.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentTopEventsBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.util.Status
import digital.wmt.mobile.android.iowahawkeyes.util.WorkaroundLLM

class TopEventsFragment: BaseFragment() {

    private lateinit var binding: FragmentTopEventsBinding

    private val vmEvents: TopEventsViewModel by viewModels()

    /**
     * The adapter is a field rather than built in onCreateView, so one instance is reused whenever
     * the view is recreated; the three lambdas send event, stats and ad clicks to the private
     * handlers below.
     */
    private val adapter = TopEventsAdapter({ onEventClick(it) }, { onStatsClick(it) }, { onAdClick(it) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopEventsBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)

        // A title stored in Prefs takes priority, and the string resource is used only when it is
        // null.
        val toolbarTitle = Prefs.getTopEventsTitle(this.context)
        binding.toolbar.toolbar.title = toolbarTitle ?: getString(R.string.top_events)

        binding.listSchedule.adapter = adapter
        binding.listSchedule.layoutManager = WorkaroundLLM(context)

        // The data goes to the adapter first so that itemCount reflects it. Cached items stay
        // visible even while LOADING. The spinner shows only when the list is empty and the status
        // is LOADING, and any other empty state shows the empty text.
        vmEvents.events.observe(viewLifecycleOwner, {
            adapter.setupEvents(it.mData)
            if (adapter.itemCount > 0) {
                showContent()
            } else if (it.mStatus == Status.LOADING) {
                showLoading()
            } else {
                showEmptyText()
            }
        })

        vmEvents.adsConfig.observe(viewLifecycleOwner, { adsConfig ->
            // A missing or zero block count falls back to 10
            val adsBlocksCount = adsConfig?.event_blocks_count?.takeIf { it != 0 } ?: 10
            // For example, a block count of 0 or a null config both give 10, and a null config
            // also passes a null ads URL.
            adapter.setupAds(adsConfig?.ads_url, adsBlocksCount)
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from an event screen logs the screen again.
        Analytics.screenOpened(Analytics.SCREEN_TOP_EVENTS, context)
    }

    //region Loaders

    private fun showContent() {
        binding.listSchedule.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    //endregion

    //region Adapter Callbacks

    private fun onEventClick(item: EventWithCategory) {
        val eventId = item.event.id
        val sportId = item.categoryId
        // A null categoryId is sent as -1, because the action argument is a non-null Long.
        val action = TopEventsFragmentDirections.actionTopEventsFragmentToEventFragment(eventId, sportId ?: -1)
        findNavController().navigate(action)
    }

    private fun onStatsClick(url: String) {
        // The title is fixed to "Stats", with newsId -1 and no screen name.
        val action = TopEventsFragmentDirections.actionTopEventsFragmentToWebViewFragment(url, "Stats", -1L, null)
        findNavController().navigate(action)
    }

    private fun onAdClick(uri: Uri){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // With no activity, or no app able to handle the URI, the tap does nothing, so
        // startActivity is never called for an intent that cannot be resolved.
        activity?.packageManager?.let {
            if (intent.resolveActivity(it) != null) {
                startActivity(intent)
            }
        }
    }

    //endregion
}
