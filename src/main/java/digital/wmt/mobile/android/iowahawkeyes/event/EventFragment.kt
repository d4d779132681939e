/*
 * Shows the details of one sport event. onCreate reads an eventId from the arguments and builds
 * EventViewModel through EventVMFactory; it also reads an optional sportId. onCreateView observes
 * the view model's event LiveData and rebinds the toolbar, images, text fields and a flexbox list
 * of links on every emission. A link click either opens a web view or, for a .pdf URL, downloads
 * the file on an IO coroutine and hands it to an outside viewer from the main dispatcher. vmEvent
 * must be set in onCreate before onCreateView observes it, so the fragment needs arguments.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategories
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentEventBinding
import digital.wmt.mobile.android.iowahawkeyes.rest.Broadcast
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Constants
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

class EventFragment : BaseFragment() {

    companion object {
        /**
         * Holds the fully qualified class name.
         */
        val TAG = EventFragment::class.java.name

    }

    private lateinit var binding: FragmentEventBinding
    private lateinit var vmEvent: EventViewModel
    /**
     * Latest event data from the view model; it is null until an emission carries data, and
     * updateEventInfo reads it.
     */
    private var event : EventWithCategories? = null
    /**
     * -1 means no sport filter, so getSelectedSport falls back to the first category.
     */
    private var sportId : Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create viewmodel with id
        arguments?.let { bundle->
            val eventId = bundle.getLong("eventId")
        // vmEvent is assigned only when both the arguments and the application are present;
        // otherwise the lateinit read in onCreateView throws.
        activity?.application?.let {
            vmEvent = ViewModelProvider(this, EventVMFactory(it, eventId)).get(EventViewModel::class.java)
        }

        }

        // get sportId if we want to filter sub-event for one sport
        sportId = arguments?.getLong("sportId", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment framework adds the returned root view itself.
        binding = FragmentEventBinding.inflate(inflater,container , false)
        // With a null title the back-navigation flag is false and the title is left untouched
        // until event data arrives.
        setupToolbar(null)
        // linksAdapter is a property initializer, so it already exists here even though it is
        // declared further down.
        binding.listLinks.adapter = linksAdapter
        // Link buttons flow in rows, centred, and wrap onto new rows when they do not fit.
        val flexManager = FlexboxLayoutManager(context)
        flexManager.flexDirection = FlexDirection.ROW
        flexManager.justifyContent = JustifyContent.CENTER
        binding.listLinks.layoutManager =flexManager

        // setup observers
        vmEvent.event.observe(viewLifecycleOwner, Observer {
            // Each emission overwrites event, even with null data.
            event = it.mData
            // The spinner shows only while loading with nothing cached; a LOADING emission that
            // already carries data shows the content instead.
            if(it.mStatus == Status.LOADING && event == null){
                showLoading()
            }else{
                hideLoading()
            }
            // updateEventInfo does nothing while event is null.
            updateEventInfo()
        })

        return binding.root
    }



    private fun showLoading(){
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading(){
        binding.progressBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_EVENT_DETAILS, context)
    }

    // region onClick
    private fun onLinkClick(item : Broadcast){
        // A broadcast with a null link is ignored.
        item.link?.apply {
            val url = this
            // if link is pdf file then try to open it
            if(url.endsWith(".pdf",true)){
                val uri = Uri.parse(url)
                openPdf(uri,item.title)
            }else {
                // call webView
                val actionEvent = EventFragmentDirections.actionEventFragmentToWebViewFragment(url, item.title, -1L, null)
                findNavController().navigate(actionEvent)
            }
        }
    }

    private fun onBuyTicketsClick(){
        event?.event?.apply {
            Analytics.buyTickets(this,context)
            tickets_url?.apply {
                // call webView
                val actionEvent = EventFragmentDirections.actionEventFragmentToWebViewFragment(this, null, -1L, null)
                findNavController().navigate(actionEvent)
            }
        }
    }
    // endregion onClick



    // region views
    private fun setupToolbar(title: String?) {
        // Back navigation is enabled only when a title is supplied.
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar,title != null)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        title?.let {
            binding.toolbar.toolbar.title = it
        }
    }


    private fun getSelectedSport(sports : List<SportItem>?): SportItem?{
        // Example: with sportId 7 and categories with ids [5, 7], it returns the item with id 7;
        // with sportId -1 it returns the item with id 5; with sportId 9 it returns null.
        return if (sportId > -1) sports?.firstOrNull { sportId == it.id } else sports?.firstOrNull()
    }

    private fun updateEventInfo() {
        event?.apply {
            val selectedSport = getSelectedSport(this.category)
            // Example: status_short "at", a null school name and team name "Tigers" give "at
            // Tigers".
            val title = "${event.status_short} ${event.opponent_school_name ?: event.opponent_team_name}"
            // When a sport is selected its name is prefixed, for instance "Football at Tigers".
            setupToolbar(selectedSport?.name?.let { "$it $title" } ?: title)

            // bind main image
            selectedSport?.splash_image_url?.apply {
                // Without a splash URL the placeholder drawable is loaded instead.
                Glide.with(binding.ivSplash).load(this).apply(RequestOptions.centerCropTransform()).into(binding.ivSplash)
            } ?: run {
                Glide.with(binding.ivSplash).load(R.drawable.bg_event_placeholder).apply(RequestOptions.centerCropTransform()).into(binding.ivSplash)
            }

            // show event logo
            val logoUrl = event.opponent_team_logo?.trim() ?: ""
            if(logoUrl != "" ){
                Glide.with(binding.ivLogo).load(logoUrl).apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            }else{
                Glide.with(binding.ivLogo).load(R.drawable.small_logo).apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            }

            // show results and sport name
            binding.tvSport.text = selectedSport?.name
            // bind result text
            FormatUtils.getResultTextForEvent(event).let {
                // An empty result string hides the view rather than showing blank text.
                if(it != ""){
                    binding.tvResult.text = it
                    binding.tvResult.visibility = View.VISIBLE
                } else {
                    binding.tvResult.visibility = View.GONE
                }
            }

            // header text + opponent
            binding.tvOpponent.text = title

            // date
            event.date?.apply {
                // A null date hides the date view.
                binding.tvDate.text = FormatUtils.getDate(this)
                binding.tvDate.visibility = View.VISIBLE
            } ?: run {
                binding.tvDate.visibility = View.GONE
            }
            // time text
            FormatUtils.getTimeTextForEvent(event).let {
                if(it != ""){
                    binding.tvTime.text = it
                    binding.tvTime.visibility = View.VISIBLE
                } else {
                    binding.tvTime.visibility = View.GONE
                }
            }
            // location
            event.location?.apply {
                // A location that is only whitespace is hidden, like a null one.
                if(this.trim() == ""){
                    binding.tvLocation.visibility = View.GONE
                }else{
                    binding.tvLocation.text = this
                    binding.tvLocation.visibility = View.VISIBLE
                }
            } ?: run {
                binding.tvLocation.visibility = View.GONE
            }

            // setup click links
            setupLinksList(event)
        }
    }

    /**
     * Fixed links come first, in the order tickets, note, results, stats, followed by the event's
     * broadcast entries; null or empty URLs are skipped.
     */
    private fun setupLinksList(event: SportEvent){
        val linksList = mutableListOf<Broadcast>()

        // buy tickets if url has value
        event.tickets_url?.let {
            if(it != ""){
                linksList.add(Broadcast("Buy Tickets", it, null))
            }
        }

        // note url
        event.note_url?.let {
            if(it != ""){
                linksList.add(Broadcast("Note", it, null))
            }
        }

        // result url
        event.result_url?.let {
            if(it != ""){
                linksList.add(Broadcast("Results", it, null))
            }
        }

        // stats url
        event.stats_url?.let {
            if(it != ""){
                linksList.add(Broadcast("Stats", it, null))
            }
        }

        // broadcast links
        linksList.addAll(event.broadcastList)

        // The adapter receives a fresh list on every event update.
        linksAdapter.setupData(linksList)
    }

    /**
     * Every link tap in the list is routed to onLinkClick.
     */
    private val linksAdapter = EventLinkAdapter{ onLinkClick(it) }

    //endregion views


    // region PDF viewer
    private val ioScope : CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Each download is written to the same file name in filesDir, so it replaces the previous PDF.
     */
    private fun openPdf(uri : Uri, title: String?){
        ioScope.launch {
            var inputStream : InputStream? = null
            var outputStream : FileOutputStream? = null
            var pdfPath : File? = null
            // success becomes true only after the copy and both closes finish; any exception
            // leaves it false, and no viewer is launched.
            var success = false
            try {
                // create url
                val url = URL(uri.toString())
                // create connection
                val urlConnection = url.openConnection()
                // connect to url connection
                urlConnection.connect()

                // Create input stream to read data from connection
                inputStream = BufferedInputStream(urlConnection.getInputStream())
                // define pdfPath
                pdfPath = File(activity?.filesDir, Constants.PDF_FILE_NAME)
                // Create  output stream
                outputStream = FileOutputStream(pdfPath)

                // Copies the whole response body into the local file.
                inputStream.copyTo(outputStream)

                outputStream.flush()
                outputStream.close()
                inputStream.close()
                success = true

            }catch (ex : Exception){
                ex.printStackTrace()
            } finally {
                // Closing again here releases the streams when an exception skipped the closes in
                // the try block.
                outputStream?.close()
                inputStream?.close()
            }
            if(success) {
                // Starting an activity and showing a toast happen on the main dispatcher.
                uiScope.launch {
                    // show the downloaded pdf in an external app
                    val context = this@EventFragment.context
                    // If the fragment is no longer attached, context is null and nothing is
                    // opened.
                    context?.apply {
                        try {
                            val pdfOpenInIntent = Intent(Intent.ACTION_VIEW)

                            val pdfFile = File(activity?.filesDir, Constants.PDF_FILE_NAME)
                            // FileProvider builds a content URI under this authority, which must
                            // match a provider the app declares. The title, or "Pdf Viewer", is
                            // passed as the display name.
                            val uriPath = FileProvider.getUriForFile(
                                    this,
                                    "digital.wmt.mobile.android.iowahawkeyes.FileProvider",
                                    pdfFile, title ?: "Pdf Viewer"
                                )

                            pdfOpenInIntent.setDataAndType(uriPath, "application/pdf")
                            // The read grant lets the outside viewer open the content URI without
                            // storage permission.
                            pdfOpenInIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            this@EventFragment.startActivity(pdfOpenInIntent)
                        }catch (ex : Exception){
                            ex.printStackTrace()
                            Toast.makeText(context, "Cannot find any application to open a pdf file", Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }
        }
    }

    // endregion pdf viewer
    internal val uiScope : CoroutineScope = CoroutineScope(Dispatchers.Main)

}
