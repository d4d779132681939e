/*
 * Shows one link in a WebView and reads its newsId, link, title and screen name from the fragment
 * arguments in onCreate. onCreateView builds the binding, then the toolbar and web view, and when
 * a news id is given it observes that News record so sharing can report it to analytics. The
 * WebViewClient keeps network URLs inside the view, hands other schemes to any app that resolves
 * ACTION_VIEW, and passes links ending in .pdf to openPdf. openPdf downloads the file on the IO
 * scope and opens it through a FileProvider on the main scope. A touch blocker and a first-load
 * overlay cover the view from the first loadUrl until a page finishes.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.annotation.SuppressLint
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
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentWebViewBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.Constants
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class WebViewFragment : BaseFragment() {

    private val vmWebView: WebViewViewModel by viewModels()
    /**
     * -1 means no news record; getNews is only requested when this is above -1.
     */
    private var newsId: Long = -1
    protected var link: String? = null
    private var title: String? = null
    private var news: News? = null
    protected lateinit var binding: FragmentWebViewBinding
    private var screenName = Analytics.SCREEN_WEBVIEW
    /**
     * Both scopes serve openPdf: the download runs on ioScope and the viewer is started on
     * uiScope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    val uiScope = CoroutineScope(Dispatchers.Main)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so -1 results only when there are no
        // arguments at all; for example, arguments holding just a link give newsId 0, which passes
        // the check in onCreateView.
        newsId = arguments?.getLong("newsId") ?: -1
        link = arguments?.getString("link")
        title = arguments?.getString("title")
        screenName = arguments?.getString("screenName") ?: Analytics.SCREEN_WEBVIEW

        // Needed so the framework calls onCreateOptionsMenu and the share action appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be assigned first, because setupToolbar and setupWebView both read it.
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        setupToolbar()
        setupWebView()
        if (newsId > -1) {
            // Observed with viewLifecycleOwner; the loaded news is used only by shareLink for
            // analytics.
            vmWebView.getNews(newsId).observe(viewLifecycleOwner, Observer {
                this@WebViewFragment.news = it
            })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(screenName, context)
    }

    protected open fun setupToolbar() {
        // The flag passed is true only when a title argument was supplied.
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, title != null)
        if (title != null) {
            binding.toolbar.toolbar.title = title
        }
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
        // Returns true for every item, including items this when does not match.
        return true
    }

    private fun shareLink() {
        // Sharing needs a link; the analytics event is sent only if the news observer has already
        // delivered a record.
        if (link != null) {
            news?.let {
                Analytics.shareNews(it, context)
            }
            Utils.shareText(link!!, context)
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        Utils.setupDefaultWebViewSettings(binding.webView, context)
        // On ACTION_DOWN of back, web history is consumed first; returning false otherwise lets
        // the back key reach the activity.
        binding.webView.setOnKeyListener { v, keyCode, event ->
            when {
                event.action == KeyEvent.ACTION_DOWN -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            if (binding.webView.canGoBack()) {
                                binding.webView.goBack()
                                return@setOnKeyListener true
                            }
                        }
                    }
                }
            }
            false
        }

        val webViewClient = object : WebViewClient() {

            // Network URLs return false so the WebView loads them itself, and a .pdf URL is also
            // downloaded in parallel. Other schemes are opened externally when some app resolves
            // them and return true either way, so the WebView never tries to load them.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request != null && request.url != null) {
                    if (URLUtil.isNetworkUrl(request.url.toString())) {
                        if (request.url.toString().endsWith(".pdf", true)) {
                            openPdf(request.url, null)
                        }
                        return false
                    }
                    if (isAppInstalled(request.url)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = request.url
                        startActivity(intent)
                    }
                    return true
                }

                // Reached only when the request or its URL is null.
                return super.shouldOverrideUrlLoading(view, request)
            }


            // String overload with the same rules as the request-based one; here Uri.parse or
            // startActivity failures are swallowed and the URL is still consumed by returning
            // true.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    try {
                        val uri = Uri.parse(url)
                        if (URLUtil.isNetworkUrl(url)) {
                            if (url.endsWith(".pdf", true)) {
                                openPdf(uri, null)
                            }
                            return false
                        }
                        if (isAppInstalled(uri)) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        // invalid uri
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url as String?)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Runs for every page start, including link navigations, not only the first load.
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("WMTWebview", "onPageFinished")
                binding.progressBar.visibility = View.GONE
                // The first finish releases the touch blocker set in setupWebView; later finishes
                // repeat it with no further change.
                disableBlocker()
            }
        }
        binding.webView.webViewClient = webViewClient



        Log.d("WMTWebview", "setup webchrome client...")
        val webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.d("WMTWebview", "$newProgress %")
                // 100 is shown as 99, so the bar never displays full; onPageFinished hides it
                // instead.
                if (newProgress == 100) {
                    binding.progressBar.progress = 99
                } else {
                    binding.progressBar.progress = newProgress
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Log.d("WMTWebview", "${consoleMessage?.message()}")
                return super.onConsoleMessage(consoleMessage)
            }
        }
        binding.webView.webChromeClient = webChromeClient



        if (link != null) {
            // A .pdf link is both downloaded for an external viewer and still loaded in the
            // WebView below.
            if (link!!.endsWith(".pdf", true)) {
                val uri = Uri.parse(link)
                openPdf(uri, null)
            }
            binding.webView.loadUrl(link!!)
            binding.webView.setBackgroundColor(Color.WHITE)
            binding.progressBar.visibility = View.VISIBLE
            // Touches stay blocked from here until onPageFinished calls disableBlocker.
            enableBlocker()
        }
    }

    // Swallows all touches on the web view while the first page is loading
    private object EnableBlocker: OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean { return true }
    }
    /**
     * Returning false lets touches continue to the WebView's own handling; both listeners are
     * stateless singletons shared by all instances.
     */
    private object DisableBlocker: OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean { return false }
    }

    private fun enableBlocker() {
        Log.d("WMTWebview", "enableBLocker")
        binding.progressFirstLoad.visibility = View.VISIBLE
        binding.webView.setOnTouchListener(EnableBlocker)
    }

    private fun disableBlocker() {
        Log.d("WMTWebview", "disableBLocker")
        binding.progressFirstLoad.visibility = View.GONE
        binding.webView.setOnTouchListener(DisableBlocker)
    }

    private fun isAppInstalled(uri: Uri?): Boolean {
        // Null when the fragment is detached, which makes the method return false.
        val pm = activity?.packageManager

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(uri)
            if (pm != null) {
                // True when at least one activity can handle ACTION_VIEW for this uri; any
                // exception also yields false.
                if (intent.resolveActivity(pm) != null) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Every download overwrites the single PdfFile.pdf in filesDir, so only the latest PDF is
     * kept.
     */
    private fun openPdf(uri: Uri, title: String?) {
        // The network download cannot run on the main thread, so the whole body runs in ioScope.
        ioScope.launch {
            // Set only after the copy completes, so a partial or failed download never opens a
            // viewer.
            var couldSaveFile = false
            try {
                // A uri whose scheme java.net.URL does not support throws here and is caught
                // below.
                val url = URL(uri.toString())
                val connection = url.openConnection()
                connection.connect()
                // download the file
                BufferedInputStream(connection.getInputStream()).use { input ->
                    val file = File(activity?.filesDir, Constants.PDF_FILE_NAME)
                    // FileOutputStream truncates the existing file, which is how the single-file
                    // overwrite happens.
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                }
                couldSaveFile = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (couldSaveFile) {
                // startActivity and Toast are called on the main thread.
                uiScope.launch {
                    // If the fragment has lost its context by the time the download ends, nothing
                    // is opened.
                    context?.let {
                        try {
                            val pdfIntent = Intent(Intent.ACTION_VIEW)
                            val file = File(activity?.filesDir, Constants.PDF_FILE_NAME)
                            // FileProvider requires this authority to match a provider declared in
                            // the manifest, or getUriForFile throws.
                            val path = FileProvider.getUriForFile(it, "digital.wmt.mobile.android.iowahawkeyes.FileProvider", file)
                            pdfIntent.setDataAndType(path, "application/pdf")
                            // Grants the receiving viewer temporary read access to the content
                            // uri.
                            pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            startActivity(pdfIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(it, "Cannot find any application to open a pdf file", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
