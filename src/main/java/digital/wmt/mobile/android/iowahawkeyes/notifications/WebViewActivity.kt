/*
 * Opens the page given in the "link" extra inside a web view under a toolbar whose back arrow does
 * the same as the system back button.
 */
package digital.wmt.mobile.android.iowahawkeyes.notifications

import android.os.Bundle
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        // A plain WebViewClient makes links the page follows load in this view instead of being
        // handed to another app.
        binding.webView.webViewClient = WebViewClient()
        // Without the extra nothing is loaded and the view stays blank.
        intent.getStringExtra("link")?.let {
            binding.webView.loadUrl(it)
        }
    }
}
