/*
 * Shows a fixed fan menu in a vertical list and opens a web view for entries that carry a link. On
 * view creation it inflates the binding, hands the toolbar to the host callback, attaches the
 * adapter, fills it from the view model's fanMenu list and switches straight to the content state.
 * Taps come back from MenuAdapter through onItemClick, which logs an analytics event and navigates
 * with FanFragmentDirections. The three view-state helpers each set the list, progress bar and
 * empty text so that only one of them is visible.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentFanBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.HomeLogoFragment

import java.io.File

class FanFragment : HomeLogoFragment() {
    /**
     * Assigned in onCreateView; updateAppLogo and the view-state helpers read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFanBinding
    private val adapter = MenuAdapter {
        onItemClick(it)
    }
    private val vmFan: FanViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFanBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar)
        binding.listMenu.layoutManager = LinearLayoutManager(context)
        binding.listMenu.adapter = adapter
        // fanMenu is already filled when the view model is built, so the list can be shown at once
        // without a loading state.
        adapter.setupData(vmFan.fanMenu)
        showContent()
        return binding.root
    }

    override fun updateAppLogo(logo: File?) {
        // A null logo, a missing path or a directory leaves the current toolbar image unchanged.
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo).load(logo).into(binding.toolbar.ivHomeLogo)
        }
    }

    private fun onItemClick(item: AppMenuItem) {
        Analytics.selectMenuItem(item, context)
        // Entries whose link is empty are still logged but open nothing.
        if (item.link != "") {
            val action = FanFragmentDirections.actionFanFragmentToWebViewFragment(
                link = item.link,
                title = null,
                newsId = -1L,
                screenName = Analytics.SCREEN_MENU_ITEM
            )
            findNavController().navigate(action)
        }
    }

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
