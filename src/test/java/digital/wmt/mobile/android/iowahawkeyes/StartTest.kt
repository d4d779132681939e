/*
 * End-to-end Robolectric tests of app start, each driven through AppDriver against ApiServer. They
 * cover a first launch through team choice to home, launches from a push's extras or from the
 * messaging service, and geofence topics. The push cases use assertPushReported to check that the
 * server got delivered and opened feedback and that analytics logged both events.
 */
package digital.wmt.mobile.android.iowahawkeyes

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.notifications.SportMessagingService
import digital.wmt.mobile.android.iowahawkeyes.notifications.WebViewActivity
import digital.wmt.mobile.android.iowahawkeyes.teams.TeamsFragment
import digital.wmt.mobile.android.iowahawkeyes.util.GeofenceBroadcastReceiver
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.webview.ShopFragment
import digital.wmt.mobile.android.iowahawkeyes.webview.WebViewFragment
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: splash, first launch, the root screen, pushes and geofences. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The geofence test builds no AppDriver, whose init also resets these. Resetting them here
     * clears messaging topics and analytics events left by earlier tests.
     */
    @Before
    fun clearStandIns() {
        FirebaseMessaging.getInstance().reset()
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).reset()
    }

    /**
     * These are the extras the app reads from a push: its id for feedback, the title that
     * analytics logs, and the click action with its value.
     */
    private fun pushExtras(action: String, value: String) = Bundle().apply {
        putString("_push_notification_id", "p-7")
        putString("message_title", "Kick-off")
        putString("click_action", action)
        putString("click_action_value", value)
    }

    private fun assertPushReported(driver: AppDriver) {
        // Feedback is sent by background work, so the test waits for both records before comparing
        // them in order.
        driver.waitUntil { driver.server.pushFeedback().size == 2 }
        assertEquals(listOf("p-7" to "delivered", "p-7" to "opened"), driver.server.pushFeedback().map { it.messageId() to it.status() })
        val logged = FirebaseAnalytics.getInstance(driver.app).loggedEvents.map { it.name to it.params!!.getString("title") }
        // containsAll lets other analytics events be logged alongside the two push events.
        assertTrue(logged.containsAll(listOf("push_notification_received" to "Kick-off", "push_notification_opened" to "Kick-off")))
    }

    @Test
    fun firstLaunchChoosesTeamsThenOpensHomeAndASecondLaunchSkipsThem() = AppDriver().use { driver ->
        driver.launch()
        // At least two teams must be listed, since the first two rows are clicked.
        driver.waitUntil { driver.fragment is TeamsFragment && driver.view<RecyclerView>(R.id.list_teams).adapter!!.itemCount >= 2 }
        val list = driver.view<RecyclerView>(R.id.list_teams)
        for (position in 0..1) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.item_root)!!.performClick()
            // Selection reaches the database asynchronously, so each click waits until that many
            // sports are stored as selected.
            driver.waitUntil { selectedSports(driver).size > position }
        }
        // The done item is clicked through its action view.
        driver.view<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_done).actionView!!.performClick()
        driver.waitUntil { driver.current is RootActivity && driver.fragment is HomeFragment }
        assertFalse(Prefs.isFirstLaunch(driver.app))
        assertEquals(listOf(1L, 2L), selectedSports(driver))

        val firstRoot = driver.current
        driver.launch()
        // A new RootActivity instance marks the second launch. With first launch cleared, splash
        // goes straight to home.
        driver.waitUntil { driver.current is RootActivity && driver.current !== firstRoot }
        assertTrue(driver.fragment is HomeFragment)
    }

    private fun selectedSports(driver: AppDriver): List<Long?> {
        var ids = emptyList<Long?>()
        // The blocking DAO query runs on a separate thread that is joined at once, which keeps it
        // off the main thread.
        thread { ids = DBHelper.getInstance(driver.app).database.sportsDao.getSelectedSportsSync().map { it.id } }.join()
        return ids
    }

    @Test
    fun aLaunchFromAPushReportsItAndOpensItsLink() = AppDriver().use { driver ->
        Prefs.setFirstLaunch(false, driver.app)
        // the link's own query and fragment reach the web view whole
        val link = driver.server.url("/pages/news?team=1&tab=latest#top")
        // First launch is switched off beforehand, so splash skips team choice.
        driver.launch(pushExtras("open_url", link))
        driver.waitUntil { driver.fragment is WebViewFragment && shadowOf(driver.view<WebView>(R.id.web_view)).lastLoadedUrl != null }
        assertPushReported(driver)
        assertEquals(link, shadowOf(driver.view<WebView>(R.id.web_view)).lastLoadedUrl)

        // a notification aimed at RootActivity itself hands the link to WebViewActivity
        driver.start(Intent(driver.app, RootActivity::class.java).putExtras(pushExtras("open_url", link)))
        // waitUntil starts WebViewActivity from the started-activity queue.
        driver.waitUntil { driver.current is WebViewActivity }
        assertEquals(link, shadowOf(driver.view<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aPushMessageReportsItAndOpensTheAppOnItsAction() = AppDriver().use { driver ->
        Prefs.setFirstLaunch(false, driver.app)
        val service = Robolectric.buildService(SportMessagingService::class.java).create().get()
        val data = pushExtras("open_url", "wmt-hawkeyesports://shop")
        service.onMessageReceived(RemoteMessage(data))
        // peek leaves the intent queued, so the later waitUntil calls start RootActivity from it
        // and reach the shop screen.
        val started = shadowOf(driver.app).peekNextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The custom-scheme link becomes the intent's data rather than an extra.
        assertEquals("wmt-hawkeyesports://shop", started.dataString)
        assertEquals(RootActivity::class.java.name, started.component!!.className)
        assertPushReported(driver)
        driver.waitUntil { driver.fragment is ShopFragment }
    }

    @Test
    fun enteringAGeofenceSubscribesItsTopicAndLeavingUnsubscribes() {
        val app = RuntimeEnvironment.getApplication()
        val receiver = GeofenceBroadcastReceiver()
        fun event(transition: Int, error: Int? = null) = Intent().also {
            // A single geofence id, "campus-north", which is also the topic name the asserts
            // expect.
            GeofencingEvent.fillIntent(it, transition, arrayListOf("campus-north"))
            error?.let { code -> it.putExtra(GeofencingEvent.EXTRA_ERROR_CODE, code) }
        }
        receiver.onReceive(app, event(Geofence.GEOFENCE_TRANSITION_ENTER))
        assertEquals(setOf("campus-north"), FirebaseMessaging.getInstance().topics)
        // A transition that carries error code 1000 leaves the subscription as it was.
        receiver.onReceive(app, event(Geofence.GEOFENCE_TRANSITION_EXIT, error = 1000))
        assertEquals(setOf("campus-north"), FirebaseMessaging.getInstance().topics)
        // A clean exit for the same id unsubscribes, leaving no topics.
        receiver.onReceive(app, event(Geofence.GEOFENCE_TRANSITION_EXIT))
        assertEquals(emptySet<String>(), FirebaseMessaging.getInstance().topics)
    }
}
