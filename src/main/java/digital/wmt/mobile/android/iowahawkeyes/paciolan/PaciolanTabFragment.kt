/*
 * Shows a tickets tab with two buttons, one for buying and one for managing tickets. Each button
 * reads a JSON config from the app's assets and passes it to the Paciolan mobile SDK to launch its
 * React app. When the view is built, the toolbar is handed to the host callback. A logo file
 * pushed later through updateAppLogo is drawn into the toolbar with Glide.
 */
package digital.wmt.mobile.android.iowahawkeyes.paciolan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.paciolan.mobileSDK.MobileSDK
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentPaciolanTabBinding
import digital.wmt.mobile.android.iowahawkeyes.util.HomeLogoFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import java.io.File

open class PaciolanTabFragment : HomeLogoFragment() {
    /**
     * Set in onCreateView, so setupToolbar and updateAppLogo may only run after it has been
     * inflated.
     */
    protected lateinit var binding: FragmentPaciolanTabBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaciolanTabBinding.inflate(inflater, container, false)
        setupToolbar()

        binding.btnBuyTickets.setOnClickListener {
            activity?.let {
                // If the activity is already detached or the asset cannot be read, the click does
                // nothing.
                val jsonData: String? = Utils.readAssetsFile("paciolan_events_config.json", it)
                if(jsonData!=null){
                    MobileSDK.getInstance().startReactApp(it, jsonData)
                }
            }
        }

        binding.btnManageTickets.setOnClickListener {
            activity?.let {
                val jsonData: String? = Utils.readAssetsFile("paciolan_manage_tickets_config.json", it)
                if(jsonData!=null){
                    MobileSDK.getInstance().startReactApp(it, jsonData)
                }
            }
        }

        return binding.root
    }

    private fun setupToolbar() {
        fragmentCallback?.let {
            it.setupToolbar(binding.toolbar.toolbar)
        }
    }

    override fun updateAppLogo(logo: File?) {
        // A null path, a missing file or a directory is skipped, and the current logo stays in
        // place.
        logo?.takeIf { it.exists() && it.isFile }?.let {
            Glide.with(binding.toolbar.ivHomeLogo)
                    .load(logo)
                    .into(binding.toolbar.ivHomeLogo)
        }
    }
}
