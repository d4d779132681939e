/*
 * Shows one news video in a WebView with its excerpt below it, and lets the user share its link.
 * On view creation the WebView is configured first, then the fragment observes the view model's
 * video LiveData and asks it to fetch the item by newsId. Each emitted item is kept in the video
 * field, loaded into the WebView by its type, and used to fill the excerpt text. The share menu
 * action reads that same field, so it does nothing until a video has arrived.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentVideoviewBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import java.net.URLEncoder
import java.util.regex.Pattern

class VideoViewFragment: BaseFragment() {

    private lateinit var binding: FragmentVideoviewBinding

    /**
     * Stays -1 when the fragment has no arguments bundle, which turns off observing and fetching
     * in onCreateView.
     */
    private var newsId : Long = -1

    /**
     * Latest item from the view model, replaced on every emission (even with null), and read later
     * by shareLink.
     */
    private var video : News? = null

    private val vmWebView by viewModels<WebViewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        newsId = arguments?.getLong("newsId") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentVideoviewBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, false)

        // Runs before any load so the clients and settings are in place when the first URL or
        // iframe is loaded.
        setupWebView()

        // Without a usable id nothing is fetched, so the page stays blank with the progress bar
        // showing.
        if (newsId > -1) {
            vmWebView.video.observe(viewLifecycleOwner, Observer { news ->
                video = news

                video?.let {
                    val url = it.video?.url
                    val type = it.video?.type

                    if (url != null && type != null) {
                        // A video is only loaded when both its URL and its type are present.
                        loadVideo(type, url)
                    }

                    val excerpt = it.excerpt?.trim()

                    // Fall back to the title when there is no excerpt
                    val text = if (excerpt.isNullOrEmpty()) it.title?.trim() else excerpt

                    if (text != null) {
                        binding.tvExcerpt.text = text
                        binding.tvExcerpt.visibility = View.VISIBLE
                    } else {
                        // Hidden only when both the excerpt and the title are null; an empty
                        // trimmed excerpt still falls through to the title.
                        binding.tvExcerpt.visibility = View.GONE
                    }
                }
            })

            vmWebView.loadNewsFromServer(newsId, "video")
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.article_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            shareLink()
        }

        // Reports every item as handled, including items other than share.
        return true
    }

    override fun onResume() {
        super.onResume()

        Analytics.screenOpened(Analytics.SCREEN_VIDEOVIEW, context)
    }

    private fun shareLink() {
        this.video?.let { video ->
            Analytics.shareNews(video, context)
            video.permalink?.let { permalink ->
                Utils.shareText(permalink, context)
            }
        }
    }

    private fun setupWebView() {
        Utils.setupDefaultWebViewSettings(binding.webView, context)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        context?.let { binding.webView.setBackgroundColor(Utils.getColor(android.R.color.transparent, it)) }
        binding.webView.settings.builtInZoomControls = true
        // Lets the autoplay=1 embed start playback without a tap.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        // Set webview client
        binding.webView.webViewClient = webviewClient
        // Set chrome client for loading progress
        binding.webView.webChromeClient = chromeClient
        // Show progress bar
        binding.progressBar.visibility = View.VISIBLE
    }

    // Webview client override URL so that they don't open in a browser
    // If you want the page to open in a browser, do not override it.
    private val webviewClient = object : WebViewClient() {
        // Returning false keeps every navigation inside this WebView; both overloads cover older
        // and newer platform callbacks.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)

            // This is one of two places that hide the progress bar; the other is reaching 100 in
            // onProgressChanged.
            binding.progressBar.visibility = View.GONE
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            binding.progressBar.progress = newProgress
            // The bar is hidden at completion here, or earlier once the page first becomes
            // visible.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Any type other than the three listed loads nothing.
     */
    private fun loadVideo(type : String, link : String?) {
        when (type) {
            "wmt_video" -> link?.let { binding.webView.loadUrl(it) }
            "youtube" -> {
                youtubeID(link)?.let { id ->
                    val iframe = "<iframe height='100%' width='100%' src='https://www.youtube.com/embed/" + URLEncoder.encode(id, "UTF-8") +
                            "?rel=1&autoplay=1&showinfo=1&controls=1" +
                            "' frameborder='0' allowfullscreen></iframe>"

                    // Loading the iframe HTML with the YouTube origin as base URL makes the embed
                    // run under that host rather than an empty origin.
                    binding.webView.loadDataWithBaseURL("https://www.youtube.com", iframe, "text/html", "UTF-8", null)
                }
            }
            "facebook" -> {
                if (link != null) {
                    // The Facebook post URL is passed whole, URL-encoded, as the plugin's href
                    // parameter.
                    val iframe = "<iframe src=\"https://www.facebook.com/plugins/video.php?href=" + URLEncoder.encode(link, "UTF-8") +
                            "&show_text=0\" width=\"100%\" height=\"100%\" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allowFullScreen=\"true\"></iframe>"

                    binding.webView.loadDataWithBaseURL("https://www.facebook.com", iframe, "text/html", "UTF-8", null)
                }
            }
        }
    }

    private fun youtubeID(link: String?) : String? {
        link?.let {
            var videoID: String? = null
            val pattern = Pattern.compile("^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch?v=)([^#&?]*).*$", Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(link)
            if (matcher.matches()) {
                videoID = matcher.group(1)
            } else {
                if (link.startsWith("https://www.youtube.com") || link.startsWith("http://www.youtube.com")) {
                    val startIndex = link.indexOf("watch?v=", ignoreCase = true)
                    if (startIndex > -1) {
                        // Takes everything after the 8-character "watch?v=" marker, so
                        // ".../watch?v=abc" gives "abc".
                        videoID = link.substring(startIndex + 8, link.length)
                    }
                }
            }

            return videoID
        }

        // A null link yields no ID, so the YouTube branch loads nothing.
        return null
    }
}
