/*
 * Shows a list of sports, with a progress indicator until the view model's sports LiveData first
 * emits. Each row's four actions call back into the fragment: news, roster and schedule log an
 * analytics event and navigate with generated directions. Stats opens a web view, or for links
 * ending in .pdf downloads the file on an IO coroutine into the app files directory. The PDF then
 * goes to an external viewer as a FileProvider URI, launched on the main thread. The toolbar logo
 * comes from the updateAppLogo override, with a bundled drawable as fallback.
 */
package digital.wmt.mobile.android.iowahawkeyes.sportsinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentSportsInfoBinding
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.Constants
import digital.wmt.mobile.android.iowahawkeyes.util.HomeLogoFragment
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportsInfoFragment: HomeLogoFragment() {

    companion object {
        @Suppress("unused")
        val TAG = SportsInfoFragment::class.java.name

        /**
         * Creates the instance through the manager's fragment factory rather than the constructor,
         * so a custom factory can supply it.
         */
        fun getInstance(fm : FragmentManager) : Fragment {
            return fm.fragmentFactory.instantiate(SportsInfoFragment::class.java.classLoader, SportsInfoFragment::class.java.name)
        }
    }

    private lateinit var binding : FragmentSportsInfoBinding
    private val vmSportsInfo : SportsInfoViewModel by viewModels()
    /**
     * Built at construction from method references, so every row click is handled by the private
     * handlers below.
     */
    private val adapter = SportsInfoAdapter(::onNewsClick, ::onRosterClick, ::onScheduleClick, ::onStatsClick)
    /**
     * ioScope runs the PDF download off the main thread; uiScope brings the viewer launch back
     * onto the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    internal val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * A null logo, a missing path or a directory all take the else branch and show the bundled
     * small_logo.
     */
    override fun updateAppLogo(logo: File?) {
        if(logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo).load(logo)
                .fallback(R.drawable.small_logo).into(binding.toolbar.ivHomeLogo)
        }
        else {
            Glide.with(binding.toolbar.ivHomeLogo).load(R.drawable.small_logo).into(binding.toolbar.ivHomeLogo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and can clear menu items added elsewhere.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsInfoBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar)

        // The list stays hidden until the observer below receives data.
        showLoading()

        binding.listSports.adapter = adapter
        binding.listSports.layoutManager = LinearLayoutManager(context)

        // Bound to viewLifecycleOwner so updates stop once this view is destroyed; each emission
        // reveals the list and replaces the adapter's data.
        vmSportsInfo.sports.observe(viewLifecycleOwner) {
            showContent()
            adapter.setupData(it)
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(HomeFragment.TAG, "onOptionsItemSelected")
        // Reports the item as handled according to isFragmentVisible for HomeFragment.TAG.
        return isFragmentVisible(HomeFragment.TAG)
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_SPORTS, context)
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.listSports.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.listSports.visibility = View.GONE
    }

    private fun onNewsClick(item: SportItem) {
        // A null name is logged as an empty string, while the navigation action still receives the
        // raw name.
        Analytics.selectNewsForSport(item.name ?: "", context)

        val action = SportsInfoFragmentDirections.actionTabSportsToNewsFragment(item.name, item.id)
        findNavController().navigate(action)
    }

    private fun onScheduleClick(item: SportItem) {
        Analytics.selectScheduleForSport(item.name ?: "", context)

        val action = SportsInfoFragmentDirections.actionTabSportsToEventsBySportFragment(item.id)
        findNavController().navigate(action)
    }

    private fun onRosterClick(item: SportItem) {
        Analytics.selectRosterForSport(item.name ?: "", context)
        // Unlike the other handlers, roster navigation is skipped when the fragment is not
        // attached.
        if(isAdded) {
            val action = SportsInfoFragmentDirections.actionTabSportsToRostersFragment(item.id)
            findNavController().navigate(action)
        }
    }

    private fun onStatsClick(item: SportItem) {
        // Rows without a stats link ignore the click.
        val link = item.stats_link ?: return
        // The match ignores case, so both report.pdf and REPORT.PDF are downloaded.
        if(link.endsWith(".pdf", true)) {
            try {
                val url = Uri.parse(link)
                openPdf(url, "Stats")
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
        else {
            // The web view title is the sport name plus " Stats", for example "Football Stats".
            val action = SportsInfoFragmentDirections.actionTabSportsToWebViewFragment(link, "${item.name} Stats",-1L, Analytics.SCREEN_ROSTER)
            findNavController().navigate(action)
        }
    }

    private fun openPdf(uri: Uri, title: String?) {
        ioScope.launch {
            var success = false
            try {
                // Any failure while connecting or copying leaves success false, so no viewer is
                // opened and no message is shown.
                val url = URL(uri.toString())
                val connection: URLConnection = url.openConnection()
                connection.connect()

                // download the file into the app's files directory
                BufferedInputStream(connection.getInputStream()).use { input ->
                    val file = File(activity?.filesDir, Constants.PDF_FILE_NAME)
                    // Each download overwrites the same fixed file name, so only the latest PDF is
                    // kept.
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                }
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if(success) {
                uiScope.launch {
                    // Skips the launch if the fragment has lost its context while the download
                    // ran.
                    context?.let {
                        try {
                            val pdfViewer = Intent(Intent.ACTION_VIEW)
                            val pdfFile = File(activity?.filesDir, Constants.PDF_FILE_NAME)
                            // The authority string must match a FileProvider declared for the app;
                            // the title is passed as the file's display name.
                            val uriToPdfFile = FileProvider.getUriForFile(
                                it, "digital.wmt.mobile.android.iowahawkeyes.FileProvider",
                                pdfFile, title ?: "Pdf Viewer"
                            )

                            pdfViewer.setDataAndType(uriToPdfFile, "application/pdf")
                            // Grants the receiving viewer read access to the app-private file
                            // behind the content URI.
                            pdfViewer.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            startActivity(pdfViewer)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any exception here, including when no app can handle the PDF intent,
                            // shows this short message.
                            Toast.makeText(
                                it, "Cannot find any application to open a pdf file",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
