package digital.wmt.mobile.android.iowahawkeyes.social

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The social feed, opened from the app's `social` deep link against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SocialFeedTest {

    /** A phone has a browser for http links; the app's deep link starts RootActivity as the system does. */
    private fun open(driver: AppDriver): RecyclerView {
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(driver.app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
            })
        }
        driver.deepLink("wmt-hawkeyesports://social")
        driver.waitUntil { driver.fragment is SocialFragment }
        return driver.fragment!!.requireView().find(R.id.recycler_view)
    }

    /** Scrolls the list as a finger would until [position] shows, and gives its row. */
    private fun AppDriver.row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun feedPages(driver: AppDriver) = driver.server.requests()
            .filter { it.path().endsWith("/feeds") }
            .map { r -> r.query().split("&").first { it.startsWith("page=") } }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun icon(button: ImageView) = shadowOf(button.drawable).createdFromResId

    @Test
    fun `the feed shows each kind of post, pages on at its end, opens, shares, swipes and toggles sound`() = AppDriver().use { driver ->
        val list = open(driver)
        driver.waitUntil { (list.adapter?.itemCount ?: 0) == 25 }
        assertEquals(listOf("page=1"), feedPages(driver))
        val progress = driver.fragment!!.requireView().find<View>(R.id.progress)
        assertFalse(progress.isShown)

        // newest first, each with its age; the facebook post isn't asked for
        val tweet = driver.texts(driver.row(list, 0))
        assertEquals(listOf("@teamathletics", "• 1h", "Kickoff at 11! Rivalry game today."), tweet)
        assertEquals(View.GONE, driver.row(list, 0).find<View>(R.id.iv_twit_image).visibility)
        assertEquals(listOf("@teamathletics", "• 3h", "Game day in the arena."), driver.texts(driver.row(list, 1)))
        assertTrue(driver.row(list, 1).find<View>(R.id.iv_twit_image).isShown)
        val image = driver.row(list, 2)
        assertEquals(listOf("@team.insta", "• 5h", "Team photo"), driver.texts(image))
        assertTrue(image.find<View>(R.id.iv_twit_image).isShown)
        val video = driver.row(list, 3)
        assertEquals(listOf("@team.insta", "• 7h", "Walkthrough"), driver.texts(video))
        assertTrue(video.find<View>(R.id.playerView).isShown)
        val carousel = driver.row(list, 4)
        assertEquals(listOf("@team.insta", "• 9h", "Tournament album"), driver.texts(carousel))
        assertEquals("Basketball update 1", driver.texts(driver.row(list, 5)).last())

        // a tap opens the post's link, the account name its account; share sends the link
        val app = shadowOf(driver.app)
        val post = driver.row(list, 0)
        post.performClick()
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(driver.server.url("/pages/social/posts/7001"), it.dataString)
        }
        post.find<View>(R.id.tv_account_name).performClick()
        assertEquals(driver.server.url("/pages/social/teamathletics"), app.nextStartedActivity.dataString)
        driver.row(list, 2).find<View>(R.id.btn_share).performClick()
        assertEquals(driver.server.url("/pages/social/posts/7003"), driver.sharedText())

        // a carousel swipes between its three pictures, its dots following
        val pager = driver.row(list, 4).find<ViewPager>(R.id.vp_carousel)
        val dots = driver.row(list, 4).find<TabLayout>(R.id.pager_dots)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, dots.tabCount)
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        driver.waitUntil { pager.currentItem == 1 }
        assertEquals(1, dots.selectedTabPosition)

        // the video plays muted; its sound button turns the sound on, then off
        val sound = driver.row(list, 3).find<ImageView>(R.id.btn_sound)
        assertEquals(R.drawable.ic_sound_off, icon(sound))
        sound.performClick()
        assertEquals(R.drawable.ic_sound_on, icon(sound))
        sound.performClick()
        assertEquals(R.drawable.ic_sound_off, icon(sound))

        // the list's end asks for page 2 once; after the last page nothing more is asked for
        driver.waitUntil {
            list.scrollBy(0, 5000)
            list.adapter!!.itemCount == 29
        }
        // a post a day old or more shows its date instead of its age
        val posted = LocalDateTime.now().minusHours(12 + 23 * 3)
        val date = DateTimeFormatter.ofPattern(if (posted.year == LocalDate.now().year) "MMM d" else "MMM d, yyyy", Locale.US)
        assertEquals(listOf("@teamathletics", "• ${date.format(posted)}", "Basketball update 24"), driver.texts(driver.row(list, 28)))
        repeat(3) { list.scrollBy(0, 5000); driver.waitUntil { true } }
        assertEquals(listOf("page=1", "page=2"), feedPages(driver))
    }

    @Test
    fun `a feed that fails leaves the loading state with no posts`() = AppDriver().use { driver ->
        driver.server.failPath("feeds", 500)
        val list = open(driver)
        val progress = driver.fragment!!.requireView().find<View>(R.id.progress)
        driver.waitUntil { driver.server.requestCount("feeds") == 1 && !progress.isShown }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
