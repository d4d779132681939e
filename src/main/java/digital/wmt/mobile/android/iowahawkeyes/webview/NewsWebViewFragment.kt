/*
 * Shows a news article's permalink in a WebView and keeps the user inside the app for ordinary web
 * links. onCreate reads the article id; onCreateView attaches an observer to the view model's news
 * LiveData and then starts the network load. Each emitted article is stored, the toolbar is
 * refreshed and the WebView is configured and pointed at the permalink. The WebView clients route
 * links: http(s) pages stay in the view, PDF links are downloaded on an IO coroutine and opened in
 * an external viewer through a FileProvider, and other schemes go to any app that can handle them.
 * A touch blocker and overlay cover the view from the first load until a page finishes.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentWebViewBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.Constants
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Open so subclasses can replace setupToolbar; binding is protected so those subclasses can reach
 * the layout.
 */
open class NewsWebViewFragment : BaseFragment() {
    protected lateinit var binding: FragmentWebViewBinding
    private var news: News? = null
    private val vmNews by viewModels<NewsWebViewModel>()
    /**
     * Minus one means no article id was passed, and onCreateView then skips observing and loading
     * entirely.
     */
    private var newsId = -1L
    /**
     * ioScope runs the PDF download off the main thread, and uiScope brings control back to the
     * main thread to start the viewer activity.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to minus one both when arguments is null and when the key is absent.
        newsId = arguments?.getLong("newsId", -1L) ?: -1L
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        // The toolbar is set up before any article arrives, so back navigation works while
        // loading.
        setupToolbar(null)

        if (newsId > -1) {
            // Every emission reruns setupWebView, which installs new clients and loads the
            // permalink again.
            vmNews.news.observe(viewLifecycleOwner) {
                news = it
                setupToolbar(news?.title)
                setupWebView()
            }

            // Called after the observer is attached, so the result of this load is delivered to
            // it.
            vmNews.loadNewsFromNetwork(newsId)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_WEBVIEW, context)
    }

    /**
     * The base version ignores the title and only installs back navigation; subclasses may use it.
     */
    protected open fun setupToolbar(title: String?) {
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.article_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                shareLink()
            }
        }
        // Returns true for every item, including ones not handled here.
        return true
    }

    private fun shareLink() {
        // Sharing does nothing when there is no article or it has no permalink.
        news?.permalink?.let { link ->
            news?.let {
                Analytics.shareNews(it, context)
            }

            Utils.shareText(link, context)
        }
    }

    private fun setupWebView() {
        Utils.setupDefaultWebViewSettings(binding.webView, context)

        binding.webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack()

                            return@setOnKeyListener true
                        }
                    }
                }
            }

            return@setOnKeyListener false
        }


        // All WebView setup is skipped when the article has no permalink.
        news?.permalink?.let { link ->
            binding.webView.apply {
                val client = object : WebViewClient() {
                    // Older platform versions call this url-based overload; newer ones call the
                    // request-based one below, and both apply the same routing.
                    @Suppress("OverridingDeprecatedMember")
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?
                    ): Boolean {
                        url?.let {
                            try {
                                val uri = Uri.parse(it)
                                // Network URLs return false so the WebView loads them itself; a
                                // PDF link is additionally downloaded and handed to a viewer.
                                if (URLUtil.isNetworkUrl(it)) {
                                    if (it.endsWith(".pdf", true)) {
                                        openPdf(uri, null)
                                    }

                                    return false
                                }

                                // Any other scheme, such as mailto:, opens in an external app if
                                // one resolves, and true keeps the WebView from trying to load it
                                // even when none does.
                                if (isAppInstalled(uri)) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = uri
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {

                            }

                            return true
                        }
                        // Reached only when the url is null.
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Same routing as the overload above, but with no try/catch around
                        // startActivity.
                        request?.let { req ->
                            req.url?.let {
                                if (URLUtil.isNetworkUrl(it.toString())) {
                                    if (it.toString().endsWith(".pdf", true)) {
                                        openPdf(it, null)
                                    }

                                    return false
                                }

                                if (isAppInstalled(it)) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = it
                                    startActivity(intent)
                                }

                                return true
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        // Shown on every navigation, not only the first.
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        Log.d("WMTWebview", "onPageFinished")
                        binding.progressBar.visibility = View.GONE
                        // Lifting the blocker here means touches stay blocked until the first page
                        // completes.
                        disableBlocker()
                    }
                }

                webViewClient = client
                val chromeclient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        Log.d("WMTWebview","$newProgress %")
                        // A reported 100 is shown as 99 and 45 stays 45; the bar is hidden by
                        // onPageFinished rather than reaching full.
                        if(newProgress == 100) {
                            binding.progressBar.progress = 99
                        } else {
                            binding.progressBar.progress = newProgress
                        }
                    }
                }
                webChromeClient = chromeclient
                // A permalink that is itself a PDF is downloaded for the viewer and still loaded
                // into the WebView below.
                if (link.endsWith(".pdf", true)) {
                    val url = Uri.parse(link)
                    openPdf(url, null)
                }
                // Enabled before loadUrl so touches are ignored from the start of loading.
                enableBlocker()
                loadUrl(link)
                setBackgroundColor(Color.WHITE)
            }
            // Made visible right away, before onPageStarted fires for the first load.
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    // Shows the first-load overlay and swallows touches on the web view until the page has finished
    private fun enableBlocker() {
        Log.d("WMTWebview","enableBLocker")
        binding.progressFirstLoad.visibility = View.VISIBLE
        binding.webView.setOnTouchListener { v, e ->  true}
    }

    private fun disableBlocker() {
        Log.d("WMTWebview","disableBLocker")
        binding.progressFirstLoad.visibility = View.GONE
        // Returning false hands touches back to the WebView's own handling.
        binding.webView.setOnTouchListener { v, e ->  false}
    }

    /**
     * Returns false when the activity is gone, when no activity resolves the intent, or when
     * resolving throws.
     */
    private fun isAppInstalled(uri: Uri): Boolean {
        val packageManager = activity?.packageManager

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            packageManager?.let {
                return intent.resolveActivity(it) != null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun openPdf(uri: Uri, title: String?) {
        // Every download writes to the same file name in filesDir, so a newer PDF overwrites the
        // previous one.
        ioScope.launch {
            var downloaded = false

            try {
                val url = URL(uri.toString())
                val urlConnection = url.openConnection()
                urlConnection.connect()
                // use closes both streams even when copying throws, and the exception then leaves
                // downloaded false.
                BufferedInputStream(urlConnection.getInputStream()).use { inputStream ->
                    FileOutputStream(File(activity?.filesDir, Constants.PDF_FILE_NAME)).use { outputStream ->
                        inputStream.copyTo(outputStream)
                        outputStream.flush()
                    }
                }

                downloaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The viewer is started only after a complete download and only on the main thread.
            if (downloaded) {
                uiScope.launch {
                    context?.let { context ->
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The authority must match a FileProvider registered under that name,
                            // and the file must lie in a path that provider exposes, otherwise
                            // getUriForFile throws.
                            val contentUri = FileProvider.getUriForFile(
                                context,
                                "digital.wmt.mobile.android.iowahawkeyes.FileProvider",
                                File(activity?.filesDir, Constants.PDF_FILE_NAME)
                            )
                            intent.setDataAndType(
                                contentUri,
                                "application/pdf"
                            )
                            // Lets the receiving app read the content URI without storage
                            // permission.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            startActivity(intent)
                        } catch (e: Exception) {
                            // Reached when no app can open PDFs or the FileProvider lookup fails;
                            // the user sees a short toast.
                            e.printStackTrace()
                            Toast.makeText(
                                context,
                                "Cannot find any application to open a pdf file",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
