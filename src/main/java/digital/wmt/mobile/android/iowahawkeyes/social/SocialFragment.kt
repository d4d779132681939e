/*
 * Shows a paged social feed. The first page is requested in onCreate, and each later page when the
 * list can scroll no further down. Every feed value replaces the adapter's rows, and the row
 * callbacks either open a link in another app or share it. Kohii gets the list as a bucket before
 * the adapter receives Kohii.
 */
package digital.wmt.mobile.android.iowahawkeyes.social

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentSocialBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Status
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import kohii.v1.exoplayer.Kohii

class SocialFragment : BaseFragment() {

    private lateinit var binding: FragmentSocialBinding
    private val vmSocial: SocialViewModel by viewModels()
    /**
     * The adapter is held by the fragment, not the view, so it outlives a destroyed view. The
     * share lambda reads context at tap time, not at creation.
     */
    private val adapter = SocialAdapter(
        { link -> openLink(link) },
        { link -> Utils.shareText(link, context) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so a view rebuilt from the back stack does not request the first
        // page again.
        vmSocial.loadNextPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSocialBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        binding.toolbar.toolbar.title = getString(R.string.social)

        val kohii = Kohii[this]
        kohii.register(this).addBucket(binding.recyclerView)
        adapter.setupKohii(kohii)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The end of the list asks for the next page.
                if (!recyclerView.canScrollVertically(1)) {
                    // RecyclerView also calls onScrolled with zero distances after a layout, so a
                    // first page shorter than the screen asks for the next page at once.
                    vmSocial.loadNextPage()
                }
            }
        })

        // The observer is bound to the view's lifecycle, so a rebuilt view gets the latest value
        // as soon as it observes. LOADING_MORE keeps the progress bar hidden, and mData reaches
        // the adapter whatever the status.
        vmSocial.feed.observe(viewLifecycleOwner) { response ->
            binding.progress.visibility =
                if (response.mStatus == Status.LOADING) View.VISIBLE else View.GONE
            adapter.setupData(response.mData)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_SOCIAL, context)
    }

    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        activity?.run {
            // With no app to handle the link, startActivity would throw, so the tap is dropped.
            // The tap is also dropped when no activity is attached.
            if (intent.resolveActivity(this.packageManager) != null) {
                startActivity(intent)
            }
        }
    }
}
