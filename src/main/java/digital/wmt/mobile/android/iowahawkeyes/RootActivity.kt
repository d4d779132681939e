/*
 * Hosts the bottom navigation tied to the nav host's controller and, on a fresh launch, turns
 * push-notification extras into an action: an "open_url" action opens its link in WebViewActivity.
 * The companion builds deep-link intents back into this activity from an action and value pair.
 * Both paths read the same "click_action" and "click_action_value" keys.
 */
package digital.wmt.mobile.android.iowahawkeyes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil

import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import digital.wmt.mobile.android.iowahawkeyes.activity.BaseActivity
import digital.wmt.mobile.android.iowahawkeyes.databinding.ActivityRootBinding
import digital.wmt.mobile.android.iowahawkeyes.notifications.WebViewActivity
import digital.wmt.mobile.android.iowahawkeyes.util.Constants

class RootActivity : BaseActivity() {
    private lateinit var binding:ActivityRootBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The nav host view exists only after setContentView, so this lookup must come after it.
        navController = findNavController(R.id.nav_host_fragment)
        binding.bottomNavigation.setupWithNavController(navController)

        // A launch from recents replays the original intent with its old push extras, so they are
        // skipped to avoid reopening the same link.
        if (!wasLaunchedFromRecents()) { // check for push notification
            intent?.extras?.let { extras ->
                extras.keySet().forEach { key ->
                    try {
                        // Reading an extra can throw, for example on a value that can't be
                        // unparcelled, so each key is caught alone and the rest are still logged.
                        Log.d("PushContentDesc", "$key -> ${extras.get(key)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val clickAction = extras.getString("click_action")
                val clickActionValue = extras.getString("click_action_value")
                if (null != clickAction && null != clickActionValue) {
                    // Only "open_url" with a non-empty value acts. Any other action, or an empty
                    // value, leaves the user on the bottom-navigation screen.
                    if ("open_url" == clickAction && 0 < clickActionValue.length) {
                        Intent(this, WebViewActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("link", clickActionValue)
                            startActivity(this)
                        }
                    }
                }
            }
        }
    }

    private fun wasLaunchedFromRecents():Boolean {
        // This tests one bit of the launch flags. Any other flags set on the intent don't change
        // the result.
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
    }


    companion object {
        /**
         * A network URL is wrapped, encoded whole, as the url parameter of a wmt-hawkeyesports
         * deep link (navigation decodes it back for the web view), and a URI already in that
         * scheme is used as is. Anything else, a missing action or value, or a thrown exception
         * falls back to a plain start of RootActivity. A null context starts nothing.
         */
        fun startActivity(action: String?, value: String?, context: Context?) {
            Intent(context, RootActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Null and empty are treated alike, so either a missing action or a missing value
                // takes the plain-start branch.
                val act = action ?: ""
                val uri = value ?: ""
                if ("" != act && "" != uri) {
                    try {
                        val uriComponent = Uri.parse(uri)
                        val wmtUri = if (URLUtil.isNetworkUrl(uri)) {
                            Uri.parse("${Constants.DEEPLINK_SCHEME}://openUrl?url=${Uri.encode(uri)}")
                        } else if (uriComponent.scheme == Constants.DEEPLINK_SCHEME) {
                            Uri.parse(uri)
                        } else {
                            null
                        }

                        // success is true only when a deep link was built and a context exists.
                        // Both conditions are needed for the ACTION_VIEW start to have happened.
                        val success = wmtUri?.let { wmt ->
                            context?.let { ctx ->
                                Intent(Intent.ACTION_VIEW, wmt, ctx, RootActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    ctx.startActivity(this)
                                }
                            }
                            null != context
                        } ?: false

                        // An unsupported scheme, such as "mailto:", leaves wmtUri null, so the
                        // outer intent starts RootActivity without data.
                        if (!success) {
                            context?.startActivity(this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        context?.startActivity(this)
                    }
                } else {
                    context?.startActivity(this)
                }
            }
        }
    }
}
