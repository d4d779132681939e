/*
 * Drives the home screen: a RecyclerView of news blocks, games in progress, events and ads, fed by
 * LiveData from HomeViewModel2 through HomeBlocksAdapter. The adapter calls back into this
 * fragment after each data change, and the fragment then chooses between the list, a progress
 * indicator and an empty text. The other adapter callbacks navigate with HomeFragmentDirections or
 * launch intents. onResume starts live-game refreshing and reloads local content, and onPause
 * stops the refreshing, so polling only runs while the screen is visible.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentHomeBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.HomeLogoFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.WorkaroundLLM
import java.io.File

class HomeFragment : HomeLogoFragment() {

    companion object {
        val TAG: String = HomeFragment::class.java.name
    }

    /**
     * Cleared only in onDestroy, not in onDestroyView, so a later onCreateView reuses the same
     * view hierarchy.
     */
    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and onDestroy.
    private val binding get() = _binding!!
    private val vmHome2: HomeViewModel2 by viewModels()
    /**
     * The fifth callback receives an item whose event may be null and forwards only a non-null
     * event to onTopEventClick.
     */
    private val homeAdapter = HomeBlocksAdapter(::onSportClick,
        ::onItemClick,
        ::onShareClick,
        ::onAdClick,
        { it.event?.let {event -> onTopEventClick(event) } },
        ::onAllTopEventsClick,
        ::onTopEventClick,
        ::onStatsClick,
        ::onDataSet)
    /**
     * The fragment holds one layout manager for its whole lifetime and attaches it in setupViews.
     */
    private val llm: WorkaroundLLM = WorkaroundLLM(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and setupViews run only on the first call, so the adapter and layout manager
        // are attached once.
        if (_binding == null) {
            _binding = FragmentHomeBinding.inflate(inflater, container, false)
            setupViews()
        }
        // The toolbar and observers are set up on every view creation because each observer is
        // bound to viewLifecycleOwner and stops when that view is destroyed.
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar)
        observeNews()
        observeAds()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        vmHome2.startRefreshingLiveGame()
        Analytics.screenOpened(Analytics.SCREEN_HOME, context)
        // Reloads stored content on every resume, so returning from another screen shows current
        // local data.
        vmHome2.updateContentFromLocalDB()
    }

    override fun onPause() {
        super.onPause()
        vmHome2.stopRefreshingLiveGame()
    }

    override fun updateAppLogo(logo: File?) {
        // A missing file or a directory leaves the current logo in place.
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo)
                .load(logo).into(binding.toolbar.ivHomeLogo)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home_menu, menu)
    }

    private fun setupViews() {
        binding.listNews.adapter = homeAdapter
        binding.listNews.layoutManager = llm
        // If the logo file cannot be decoded into a drawable, the navigation icon is left
        // unchanged.
        fragmentCallback?.getAppLogoFile()?.let {
            BitmapDrawable.createFromPath(it.path)?.let {drawable ->
                binding.toolbar.toolbar.navigationIcon = drawable
            }
        }
    }

    private fun observeAds() {
        // Asks the view model to refresh the app config. Any homePageConfig value that is emitted
        // is then handed to the adapter.
        vmHome2.updateAppConfig()
        vmHome2.homePageConfig.observe(viewLifecycleOwner) {
            homeAdapter.setupHomePageConfig(it)
        }
    }

    private fun observeNews() {
        vmHome2.gamesInProgress.observe(viewLifecycleOwner) {
            homeAdapter.setGamesInProgress(it)
        }
        vmHome2.news.observe(viewLifecycleOwner) {
                response: Response<List<SportNewsBlock>> ->
            homeAdapter.setSportItems(response.mData)
        }
        vmHome2.events.observe(viewLifecycleOwner) {
            response: Response<List<EventWithCategory>> ->
            homeAdapter.setEvents(response.mData)
        }
    }

    /**
     * Called by the adapter after its data changes. For example, 0 items while news is loading
     * shows the progress view, 0 items after loading shows the empty text, and 1 or more items
     * shows the list.
     */
    private fun onDataSet() {
        val count = homeAdapter.itemCount
        Log.d("SportNewsBlocks", "onDataSet: " + count + " isLoading - " + vmHome2.isNewsLoading)
        if (count == 0) {
            if (vmHome2.isNewsLoading) {
                showLoading()
            } else {
                showEmptyText()
            }
        } else {
            showContent()
        }
    }

    private fun showContent() {
        binding.listNews.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }
    private fun showEmptyText() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }
    private fun showLoading() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    /**
     * Returns true for every item, unknown ids included, so this fragment always consumes the menu
     * event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                openSettings()
            }
            R.id.action_schedule ->  {
                openSchedule()
            }
            else -> {}
        }
        return true
    }

    private fun openSettings() {
        val directions = HomeFragmentDirections.actionTabHomeToSettingsFragment()
        this.findNavController().navigate(directions)
    }

    private fun openSchedule() {
        val directions = HomeFragmentDirections.actionTabHomeToScheduleFragment()
        this.findNavController().navigate(directions)
    }

    private fun onAdClick(adUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = adUri
        val manager = activity?.packageManager
        // The intent starts only when an activity can handle the URI; otherwise the click does
        // nothing.
        if (manager != null && intent.resolveActivity(manager) != null) {
            startActivity(intent)
        }
    }

    private fun onItemClick(item: SportNewsBlock) {
        Analytics.selectNews(item, context)
        var directions: NavDirections? = null
        // Video news opens by id. Any other format opens its URL in the web view, and when newsUrl
        // is null no navigation happens.
        if ("video" == item.newsFormat) {
            directions = HomeFragmentDirections.actionTabHomeToVideoViewFragment(item.newsId)
        } else {
            if (item.newsUrl != null) {
                directions = HomeFragmentDirections.actionTabHomeToWebViewFragment(
                    item.newsUrl!!, item.newsTitle, item.newsId, null
                )
            }
        }
        if (directions != null) {
            this.findNavController().navigate(directions)
        }
    }

    private fun onSportClick(item: SportNewsBlock) {
        // A null sport name is logged as an empty string but passed to navigation unchanged.
        Analytics.selectNewsForSport(item.sportName ?: "", context)
        val directions = HomeFragmentDirections
            .actionTabHomeToNewsFragment(item.sportName, item.sportId)
        this.findNavController().navigate(directions)
    }

    private fun onStatsClick(url: String) {
        // A stats page has no news item, so the title is null and the id is -1.
        val directions = HomeFragmentDirections.actionTabHomeToWebViewFragment(url, null, -1, null)
        this.findNavController().navigate(directions)
    }

    private fun onTopEventClick(item: EventWithCategory) {
        // A null categoryId is sent as -1.
        val directions = HomeFragmentDirections.actionTabHomeToEventFragment(
            item.event.id, item.categoryId ?: -1)
        this.findNavController().navigate(directions)
    }

    private fun onShareClick(item: SportNewsBlock) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, item.newsUrl)
            type = "text/plain"
        }
        // The chooser has no title. It shares newsUrl as plain text.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    private fun onAllTopEventsClick() {
        val directions = HomeFragmentDirections.actionTabHomeToTopEventsFragment()
        this.findNavController().navigate(directions)
    }

    override fun onDestroy() {
        // Releasing the binding here ends the range in which binding may be read.
        _binding = null
        super.onDestroy()
    }
}
