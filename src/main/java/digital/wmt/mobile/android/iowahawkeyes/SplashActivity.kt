/*
 * Starts the app on SplashFragment and hands it a Bundle of the push click action and its value,
 * when the launch came from a push. Along the way it reports the push as delivered and opened,
 * both to the backend through RestClient on an IO coroutine and to Analytics. A launch from
 * recents, or one without extras, passes a null Bundle instead.
 */
package digital.wmt.mobile.android.iowahawkeyes

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar

import digital.wmt.mobile.android.iowahawkeyes.activity.BaseActivity
import digital.wmt.mobile.android.iowahawkeyes.rest.PushMessageStats
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.splash.SplashFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    private val ioScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // check for push notification
        var params: Bundle? = null

        if (!wasLaunchedFromRecents()) {

            intent?.extras?.let { extras ->
                extras.keySet().forEach { key ->
                    try {
                        Log.d("PushContentDesc", "$key -> ${extras.get(key)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Once extras exist, params is non-null even if neither click key is present.
                // SplashFragment then gets an empty Bundle, not null.
                params = Bundle()

                try {
                    extras.get("_push_notification_id")?.toString()?.let { pushUid ->
                        val client = RestClient()
                        // Both feedback calls run off the main thread, in the order delivered then
                        // opened, inside one coroutine.
                        ioScope.launch {
                            client.pushFeedback(pushUid, PushMessageStats.STATUS_DELIVERED);
                            client.pushFeedback(pushUid, PushMessageStats.STATUS_OPENED);
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                extras.getString("click_action")?.let {
                    params?.putString("click_action", it)
                }

                extras.getString("click_action_value")?.let {
                    params?.putString("click_action_value", it)
                }

                // Analytics events need a title. A push without "message_title" is reported only
                // to the backend. The id may be null here.
                extras.get("message_title")?.toString()?.let { title ->
                    // record received & opened
                    val uid = extras.get("_push_notification_id")?.toString()
                    Analytics.pushReceived(pushUuid = uid, title = title, context = this)
                    Analytics.pushOpened(pushUuid = uid, title = title, context = this)
                }
            }
        }


        val splashFragment = SplashFragment.getInstance(supportFragmentManager, params)

        showFragment(splashFragment, true, SplashFragment.TAG)


    }

    /**
     * The back arrow in the toolbar goes through onBackPressed below, so it follows the same
     * single-entry rule.
     */
    override fun setupToolbarWithNavigateBack(toolbar:Toolbar, showTitle:Boolean) {
        setSupportActionBar(toolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    override fun onBackPressed() {
        // With only the splash entry left, popping it would show an empty container, so the
        // activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    private fun wasLaunchedFromRecents():Boolean {
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
    }

}
