/*
 * Shows the app menu as a list fed by MenuViewModel's appMenu LiveData and handles taps on its
 * items. The view starts in a loading state and switches to the list or to the empty text on each
 * emission. A tap either starts the Cordova activity or navigates to the web view through
 * MoreFragmentDirections. The toolbar logo is loaded from a file with Glide.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.xcite.cordova.XCCordovaActivity
import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentMoreBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.HomeLogoFragment
import java.io.File

class MoreFragment : HomeLogoFragment() {

    private lateinit var binding: FragmentMoreBinding
    private val vmMenu: MenuViewModel by viewModels()
    /**
     * The adapter is built with the fragment, before any view exists, and passes each tapped row
     * to onItemClick.
     */
    private val adapter: MenuAdapter = MenuAdapter { onItemClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar)

        binding.listMenu.layoutManager = LinearLayoutManager(context)
        binding.listMenu.adapter = adapter

        // The loading state is set before observing, so the progress bar shows until the first
        // menu list arrives.
        showLoading()
        vmMenu.appMenu.observe(viewLifecycleOwner) {
            adapter.setupData(it)
            // This is checked after setupData, so a later empty emission hides the list again and
            // shows the empty text.
            if (adapter.itemCount > 0) {
                showContent()
            } else {
                showEmptyText()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_MENU, context)
    }

    private fun onItemClick(item: AppMenuItem) {
        Analytics.selectMenuItem(item, context)
        // Position -1 opens the link in the Cordova activity; position -2 items do nothing
        if (item.position == -1) {
            val intent = Intent(context, XCCordovaActivity::class.java)
            intent.putExtra("xc_url", item.link)
            startActivity(intent)
        } else if (item.position != -2) {
            // Any other position, including zero and positive values, opens the web view
            // destination with newsId -1L and the menu-item screen name.
            val directions = MoreFragmentDirections.actionTabMoreToWebViewFragment(item.link, item.title, -1L, Analytics.SCREEN_MENU_ITEM)
            findNavController().navigate(directions)
        }
    }

    override fun updateAppLogo(logo: File?) {
        // A null, missing or non-file logo leaves the current image in place.
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo)
                .load(logo)
                .into(binding.toolbar.ivHomeLogo)
        }
    }

    /**
     * The three show methods each leave exactly one of the list, the progress bar and the empty
     * text visible.
     */
    private fun showContent() {
        binding.listMenu.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listMenu.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listMenu.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

}
