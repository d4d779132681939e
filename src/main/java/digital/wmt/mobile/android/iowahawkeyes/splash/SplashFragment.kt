/*
 * Shows the splash image and decides the first screen. A config refresh starts in onCreate, and
 * each config value may set the image from a file on the device. The first value whose status is
 * not LOADING stops the observer and routes to TeamsFragment on a first launch, or to RootActivity
 * otherwise. Both routes forward the push click action arguments.
 */
package digital.wmt.mobile.android.iowahawkeyes.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.iowahawkeyes.RootActivity
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentSplashBinding
import digital.wmt.mobile.android.iowahawkeyes.teams.TeamsFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.util.Status
import java.io.File

class SplashFragment : BaseFragment() {

    private lateinit var binding: FragmentSplashBinding
    private val vmSplash: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh starts in onCreate, so a rebuilt view does not refresh the config again.
        vmSplash.updateConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)

        // LiveData hands over its latest value on observe, so if the refresh has already ended,
        // the next screen opens during onCreateView.
        vmSplash.imagesConfig.observe(viewLifecycleOwner) { response ->
            response.mData?.splash_image_path?.let { path ->
                Glide.with(binding.ivSplash)
                    .load(File(path))
                    .into(binding.ivSplash)
            }
            // The next screen opens once, when the config refresh has ended, with or without
            // success.
            if (response.mStatus != Status.LOADING) {
                // The observer is removed before navigating, so a later config value cannot open
                // the next screen a second time.
                vmSplash.imagesConfig.removeObservers(viewLifecycleOwner)
                openNextScreen()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_SPLASH, context)
    }

    private fun openNextScreen() {
        // With no arguments, both values are null and are forwarded as null.
        val clickAction = arguments?.getString("click_action")
        val clickActionValue = arguments?.getString("click_action_value")
        // isFirstLaunch is true when nothing is stored or the context is null.
        if (Prefs.isFirstLaunch(context)) {
            val args = Bundle()
            args.putBoolean("fromSplashScreen", true)
            args.putString("click_action", clickAction)
            args.putString("click_action_value", clickActionValue)
            fragmentCallback?.showFragment(
                TeamsFragment.getInstance(parentFragmentManager, args),
                true,
                TeamsFragment.TAG
            )
        } else {
            // Finishing the splash activity keeps back navigation from RootActivity from returning
            // to it.
            RootActivity.startActivity(clickAction, clickActionValue, context)
            activity?.finish()
        }
    }

    companion object {
        val TAG: String = SplashFragment::class.java.name
        fun getInstance(fm: FragmentManager, args: Bundle?): Fragment {
            // The fragment is built through the fragment factory, then given args, which may be
            // null, before it is added.
            val fragment: Fragment = fm.fragmentFactory.instantiate(
                SplashFragment::class.java.classLoader,
                SplashFragment::class.java.name
            )
            fragment.arguments = args
            return fragment
        }
    }
}
