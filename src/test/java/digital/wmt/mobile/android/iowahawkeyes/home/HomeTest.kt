/*
 * Runs the Home tab end to end through AppDriver, steering the ApiServer by replacing, holding and
 * releasing its nodes to force each screen state. Row assertions read Home's adapter through
 * homeRows, homeKinds and homeList from Steps, and views through ids. Each test owns its AppDriver
 * inside use, so the driver is closed after the test. The opens helper taps, waits for a different
 * fragment, checks its arguments, then presses back and waits for the very same Home instance.
 * That is why each tap in tapsOnHomeOpenTheirScreens must come back before the next one runs.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.AdStub
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.HeaderStub
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.event.EventFragment
import digital.wmt.mobile.android.iowahawkeyes.news.NewsFragment
import digital.wmt.mobile.android.iowahawkeyes.schedule.ScheduleFragment
import digital.wmt.mobile.android.iowahawkeyes.schedule.TopEventsFragment
import digital.wmt.mobile.android.iowahawkeyes.settings.SettingsFragment
import digital.wmt.mobile.android.iowahawkeyes.webview.VideoViewFragment
import digital.wmt.mobile.android.iowahawkeyes.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab's jobs, each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Empty, then loading, then content: the two games in progress (the one whose time is over is left out), the news
     * of the chosen sports newest first with an ad after every 4 (the config's news_blocks_count), then the top events
     * under the page's title, in the order of the home page's blocks.
     */
    @Test
    fun homeShowsGamesNewsAdsAndTopEventsWithItsStates() = AppDriver().use { driver ->
        val server = driver.server
        // With both nodes emptied, Home has nothing to list. The ready condition needs at least
        // one events request and a shown empty_text, so the empty state is checked after a load,
        // not before one starts.
        server.replaceNode("news", "[]")
        server.replaceNode("events", "[]")
        driver.openHome(*fourTeams) { server.requestCount("events") > 0 && view<View>(R.id.empty_text).isShown }
        assertEquals(emptyList<Any>(), driver.homeRows)
        assertEquals("No news yet.", driver.view<TextView>(R.id.empty_text).text.toString())
        assertFalse(driver.view<View>(R.id.progress).isShown)

        // After reset, the later assertions see news and events again. Holding the news and events
        // requests until release() keeps the relaunched Home in its loading state long enough to
        // assert progress.
        server.reset()
        server.hold("news")
        server.hold("events/")
        // The empty Home is kept by identity. Without it, the next wait could pass on the old
        // fragment instead of the relaunched one.
        val emptyHome = driver.fragment
        driver.launch()
        driver.waitUntil { driver.fragment.let { it is HomeFragment && it !== emptyHome } && driver.view<View>(R.id.progress).isShown }
        assertFalse(driver.view<View>(R.id.empty_text).isShown)
        assertEquals(emptyList<Any>(), driver.homeRows)

        server.release()
        // The sources reach the list separately. Waiting only for an event at the end could catch
        // the rows before both live games are in.
        driver.waitUntil { driver.homeRows.lastOrNull() is EventWithCategory && driver.homeRows.count { it is LiveEvent } == 2 }
        val rows = driver.homeRows
        val kinds = driver.homeKinds
        // Only the first 8 kinds have a fixed order. Everything after the header must be an event,
        // however many the server returns.
        assertEquals(listOf("live 150", "live 250", "news", "news", "news", "news", "ad", "header"), kinds.take(8))
        assertTrue(kinds.drop(8).all { it == "event" })
        val news = rows.filterIsInstance<SportNewsBlock>()
        assertEquals(fourTeams.toSet(), news.map { it.sportName }.toSet())
        // Comparing with a copy sorted by newsDate, newest first, checks the order without
        // hard-coding titles.
        assertEquals(news.sortedByDescending { it.newsDate }, news)

        val list = driver.homeList
        // Row 0 is game 150, and its scoreboard shows the scores from the stats node.
        assertEquals(listOf("14", "10"), list.row(0).let { listOf(it.text(R.id.team1_score), it.text(R.id.team2_score)) })
        assertTrue(list.row(1).texts().contains("Game Day"))
        assertEquals(news.map { it.newsTitle }, (2..5).map { list.row(it).text(R.id.tv_title) })
        // Row 6 is the ad slot after the four news rows. Its WebView loads the ads URL the config
        // supplies.
        assertEquals(server.url("/pages/ads"), shadowOf(list.row(6).findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals("Recent Results", list.row(7).text(R.id.top_events_header))
        assertTrue(list.isShown)
        assertFalse(driver.view<View>(R.id.progress).isShown || driver.view<View>(R.id.empty_text).isShown)
    }

    /** Each thing on Home a person taps opens its screen with the item's values; share sends the news link. */
    @Test
    fun tapsOnHomeOpenTheirScreens() = AppDriver().use { driver ->
        driver.openHome("Football", "Men's Basketball") { homeRows.lastOrNull() is EventWithCategory && homeRows.any { it is LiveEvent } }
        val rows = driver.homeRows
        // The first story that is not a video, the first video, and the first event with stats and
        // a non-blank stats_url are picked, so every tap below has a target.
        val story = rows.filterIsInstance<SportNewsBlock>().first { it.newsFormat != "video" }
        val video = rows.filterIsInstance<SportNewsBlock>().first { it.newsFormat == "video" }
        val event = rows.filterIsInstance<EventWithCategory>().first { it.event.has_stats == true && !it.event.stats_url.isNullOrBlank() }

        // rowOf looks the row up again after each return to Home, because the rows come back one
        // source at a time and shift positions.
        driver.opens({ rowOf { it == story }.findViewById<View>(R.id.news_container)!!.performClick() }) {
            it is WebViewFragment && it.arg("link") == story.newsUrl && it.arg("newsId") == story.newsId
        }
        driver.opens({ rowOf { it == video }.findViewById<View>(R.id.news_container)!!.performClick() }) {
            it is VideoViewFragment && it.arg("newsId") == video.newsId
        }
        driver.opens({ rowOf { it == story }.findViewById<View>(R.id.btn_sport_title)!!.performClick() }) {
            it is NewsFragment && it.arg("sportId") == story.sportId && it.arg("title") == story.sportName
        }
        // The first live row is game 150, as in the first test's order.
        driver.opens({ rowOf { it is LiveEvent }.performClick() }) { it is EventFragment && it.arg("eventId") == 150L }
        driver.opens({ rowOf { it == event }.findViewById<View>(R.id.event_container)!!.performClick() }) {
            // An event with no categoryId is expected to open with sportId -1.
            it is EventFragment && it.arg("eventId") == event.event.id && it.arg("sportId") == (event.categoryId ?: -1L)
        }
        driver.opens({ rowOf { it == event }.findViewById<View>(R.id.btn_stats)!!.performClick() }) {
            it is WebViewFragment && it.arg("link") == event.event.stats_url
        }
        driver.opens({ rowOf { it is HeaderStub }.performClick() }) { it is TopEventsFragment }
        driver.opens({ driver.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0) }) { it is SettingsFragment }
        driver.opens({ driver.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_schedule, 0) }) { it is ScheduleFragment }

        // Share leaves Home shown, so it runs outside opens and is checked through the shared
        // text.
        driver.rowOf { it == story }.findViewById<View>(R.id.btn_share)!!.performClick()
        assertEquals(story.newsUrl, driver.sharedText())
    }

    /** While Home is shown, the live game's scoreboard follows the stats the server gives on its next refresh. */
    @Test
    fun liveScoreboardRefreshesWhileHomeIsShown() = AppDriver().use { driver ->
        driver.openHome("Football") { homeRows.firstOrNull() is LiveEvent }
        // The row is fetched anew on each read, because a refresh can rebind or replace the view
        // at position 0.
        val board = { driver.homeList.row(0) }
        assertEquals(listOf("14", "10"), listOf(board().text(R.id.team1_score), board().text(R.id.team2_score)))
        // The count taken before the change lets the last assertion prove that a new stats request
        // was made.
        val asked = driver.server.requestCount("stats/wmt/9001")
        // The regex swaps team 1's score 14 for 21 in the stats node. The word boundary keeps a
        // value such as 140 from matching.
        driver.server.replaceNode("stats", driver.server.node("stats").replace(Regex("\"score\"\\s*:\\s*14\\b"), "\"score\": 21"))
        // The long timeout leaves room for Home's next refresh of the live game.
        driver.waitUntil(70000) { board().text(R.id.team1_score) == "21" }
        assertEquals("10", board().text(R.id.team2_score))
        assertTrue(driver.server.requestCount("stats/wmt/9001") > asked)
    }

    /** A news row replaced by a live game or by the top events' header is a different row, so Home redraws it. */
    @Test
    fun homeDiffTellsRowsOfDifferentKindsApart() {
        // Both diffs compare position 0 of the old list with position 0 of the new one. A news
        // block against another kind must not count as the same item.
        val news = listOf(SportNewsBlock(1, "Football", 10, "Kickoff", null, null, null, null, null))
        assertFalse(HomeBlockDiff(news, listOf(LiveEvent(null, null, null, "Game Day", "wmt"))).areItemsTheSame(0, 0))
        assertFalse(HomeBlockDiff(news, listOf(HeaderStub())).areItemsTheSame(0, 0))
    }

    /**
     * These names are matched against the texts in the team grid, and openHome taps them in this
     * order.
     */
    private val fourTeams = arrayOf("Football", "Men's Basketball", "Women's Basketball", "Wrestling")

    /** Runs [tap] on Home, checks the screen it opens, and goes back to Home as a person does. */
    private fun AppDriver.opens(tap: AppDriver.() -> Unit, check: (Fragment) -> Boolean) {
        // The fragment shown before the tap is kept so the wait below can detect a change by
        // identity.
        val home = fragment
        tap()
        // The wait passes only once a different, non-null fragment is current.
        waitUntil { fragment !== home && fragment != null }
        val shown = fragment!!
        assertTrue("opened ${shown.javaClass.simpleName} ${shown.arguments}", check(shown))
        // Going back must restore this same Home instance, or the wait times out.
        current.onBackPressed()
        waitUntil { fragment === home }
    }

    /**
     * A fragment without arguments yields null, so the check fails through its assertion rather
     * than by throwing.
     */
    private fun Fragment.arg(key: String): Any? = arguments?.get(key)
}
