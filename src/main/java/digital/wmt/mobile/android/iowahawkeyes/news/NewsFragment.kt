/*
 * Shows the news list for one sport, taking the sport id and title from the fragment arguments.
 * onCreate builds the adapter with item, share and ad callbacks, and builds a NewsViewModel
 * through NewsVMFactory only when a sport id is present. onCreateView inflates the binding once
 * and starts in the loading state. It then observes the view model's news and ads config,
 * switching among the list, the spinner and the empty text. Item taps go through the nav
 * controller to a video screen or a web view screen.
 */
package digital.wmt.mobile.android.iowahawkeyes.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentNewsBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import digital.wmt.mobile.android.iowahawkeyes.util.VerticalSpacing

class NewsFragment : BaseFragment() {

    companion object {
        val TAG: String = NewsFragment::class.java.name
    }

    private var _binding: FragmentNewsBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView sets _binding or after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!

    /**
     * -1 means no sport. In that case no view model is built, nothing is observed and the screen
     * stays on the spinner.
     */
    private var sportId: Long = -1L
    private var title: String? = null

    private var adapter: NewsAdapter? = null
    private var vmNews: NewsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist but lack "sportId", getLong returns 0, so the -1 fallback applies
        // only when there are no arguments at all.
        sportId = arguments?.getLong("sportId") ?: -1L
        title = arguments?.getString("title")
        // Share taps send the item's permalink, and ad taps pass the ad Uri. Both are routed back
        // to this fragment's private handlers.
        adapter = NewsAdapter(this.title ?: "",
            ::onItemClick,
            { news -> shareLink(news.permalink) },
            { uri -> onAdClick(uri) })
        if (sportId > -1) {
            // If there is no activity or application yet, vmNews stays null and both observers
            // below are skipped.
            vmNews = activity?.application?.let {
                NewsVMFactory(it, sportId).create(NewsViewModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreation because it is only cleared in onDestroy. The
        // adapter, layout manager and spacing decoration are therefore attached once per fragment
        // instance, and the decoration is not stacked again.
        if (_binding == null) {
            _binding = FragmentNewsBinding.inflate(inflater, container, false)
            binding.listNews.adapter = adapter
            binding.listNews.layoutManager = LinearLayoutManager(context)
            binding.listNews.addItemDecoration(VerticalSpacing(16))
        }
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, false)
        binding.toolbar.toolbar.title = "${this.title} News"
        // Loading shows each time the view is created, and the news observer replaces it when data
        // arrives.
        showLoading()

        vmNews?.news?.observe(viewLifecycleOwner, Observer { news ->
            adapter?.submitList(news)
            // Zero items in the adapter switch to the empty text, and one or more switch to the
            // list.
            if ((adapter?.itemCount ?: 0) > 0) showContent()
            else showEmptyText()
        })

        vmNews?.adsConfig?.observe(viewLifecycleOwner, Observer { adsConfig ->
            adapter?.setupAds(adsConfig?.ads_url, adsConfig?.news_blocks_count ?: 5)
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_NEWS_BY_SPORT, context)
    }

    private fun showContent() {
        binding.listNews.visibility=View.VISIBLE
        binding.progress.visibility=View.GONE
        binding.emptyText.visibility=View.GONE
    }

    private fun showEmptyText() {
        binding.listNews.visibility=View.GONE
        binding.progress.visibility=View.GONE
        binding.emptyText.visibility=View.VISIBLE
    }

    private fun showLoading() {
        binding.listNews.visibility=View.GONE
        binding.progress.visibility=View.VISIBLE
        binding.emptyText.visibility=View.GONE
    }

    private fun onAdClick(uri: Uri) {
        Analytics.adClick(uri.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // The view intent starts only when the fragment has an activity and some installed app
        // resolves it. Otherwise the click is only logged.
        activity?.run{
            if (intent.resolveActivity(this.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    private fun shareLink(link: String?) {
        // A null link does nothing.
        link?.let { Utils.shareText(it, context) }
    }

    private fun onItemClick(item: News) {
        Analytics.selectNews(item, context)
        val action: NavDirections?
        if (item.post_format=="video") {
            action = NewsFragmentDirections.actionNewsFragmentToVideoViewFragment(item.id)
        } else {
            action = item.permalink?.let { NewsFragmentDirections.actionNewsFragmentToWebViewFragment(it, item.title, item.id, null) }
        }
        action?.run {
            findNavController().navigate(this)
        }
    }

    override fun onDestroy() {
        // The binding is cleared here instead of at view teardown, which is what lets onCreateView
        // reuse it.
        _binding = null
        super.onDestroy()
    }
}
