package digital.wmt.mobile.android.iowahawkeyes.util

import androidx.fragment.app.activityViewModels

import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig

import java.io.File

/**
 * This extends the BaseFragment that provides a hook [updateAppLogo] for self-update whenever the
 * images config delivers a new app-logo.
 */
open class HomeLogoFragment : BaseFragment() {
    private val vmConfig : ConfigViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()

        // The companion path outlives this fragment, so the last known logo is shown before the
        // config emits.
        logoFilePath?.let {
            updateAppLogo(File(it))
        }

        // A stop and start with the same view would otherwise add a second observer.
        vmConfig.imagesConfig.removeObservers(viewLifecycleOwner)
        vmConfig.imagesConfig.observe(viewLifecycleOwner) { imagesConfig: ImagesConfig? ->
            imagesConfig?.run {
                if (null != logo_image_small_path) {
                    // The logo is redrawn only when the path changes, not on every emission of the
                    // same config.
                    if (logoFilePath != logo_image_small_path) {
                        updateAppLogo(File(logo_image_small_path))
                    }
                    logoFilePath = logo_image_small_path
                }
            }
        }
    }

    protected open fun updateAppLogo(file: File?) {
    }

    companion object {
        /**
         * Shared by every instance and subclass of this fragment.
         */
        var logoFilePath : String? = null
    }
}
