/*
 * Drives the whole app under Robolectric through one AppDriver per test, closed by use, and checks
 * the Sports tab, a sport's roster and My teams. It reads the rows of their lists and the requests
 * that d.server recorded. Each test reaches its screen with navigation helpers, then alternates
 * taps with waitUntil, await or eventually, because lists fill and fragments change only after
 * later main-thread work. The private extensions at the end find rows by their text again on every
 * check instead of keeping views. The opens helper expects Football's submenu to be open already,
 * so the first test toggles it before calling opens.
 */
package digital.wmt.mobile.android.iowahawkeyes.sports

import android.content.Intent
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.event.EventsBySportFragment
import digital.wmt.mobile.android.iowahawkeyes.home.openHome
import digital.wmt.mobile.android.iowahawkeyes.home.row
import digital.wmt.mobile.android.iowahawkeyes.home.text
import digital.wmt.mobile.android.iowahawkeyes.home.texts
import digital.wmt.mobile.android.iowahawkeyes.news.NewsFragment
import digital.wmt.mobile.android.iowahawkeyes.rosters.RostersFragment
import digital.wmt.mobile.android.iowahawkeyes.schedule.asked
import digital.wmt.mobile.android.iowahawkeyes.schedule.await
import digital.wmt.mobile.android.iowahawkeyes.schedule.awaitOutsideActivity
import digital.wmt.mobile.android.iowahawkeyes.schedule.column
import digital.wmt.mobile.android.iowahawkeyes.schedule.list
import digital.wmt.mobile.android.iowahawkeyes.schedule.rowWith
import digital.wmt.mobile.android.iowahawkeyes.schedule.toolbar
import digital.wmt.mobile.android.iowahawkeyes.settings.back
import digital.wmt.mobile.android.iowahawkeyes.settings.click
import digital.wmt.mobile.android.iowahawkeyes.settings.home
import digital.wmt.mobile.android.iowahawkeyes.settings.loadedUrl
import digital.wmt.mobile.android.iowahawkeyes.settings.settings
import digital.wmt.mobile.android.iowahawkeyes.settings.tab
import digital.wmt.mobile.android.iowahawkeyes.settings.topics
import digital.wmt.mobile.android.iowahawkeyes.sportsinfo.SportsInfoFragment
import digital.wmt.mobile.android.iowahawkeyes.teams.TeamsFragment
import digital.wmt.mobile.android.iowahawkeyes.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The sports jobs (the Sports tab, a roster, My teams with choosing teams), each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SportsJobsTest {

    @Test
    fun sportsTabListsEverySportAndOpensItsScreens() = AppDriver().use { d ->
        d.sportsTab()
        // sportsTab has already waited for five rows, so this checks their order as well as their
        // names.
        assertEquals(listOf("Football", "Men's Basketball", "Women's Basketball", "Wrestling", "Golf"), d.column(R.id.list_sports, R.id.tv_sport_title))
        d.toggle("Football")
        // An open row shows the sport's name followed by its submenu buttons, and closing it again
        // leaves only the name.
        assertEquals(listOf("Football", "News", "Roster", "Schedule", "Stats"), d.rowWith(R.id.list_sports, "Football").texts())
        d.toggle("Football")
        assertEquals(listOf("Football"), d.rowWith(R.id.list_sports, "Football").texts())
        d.toggle("Golf")
        assertEquals(listOf("Golf", "News", "Schedule", "Stats"), d.rowWith(R.id.list_sports, "Golf").texts())

        // Golf's Stats leaves the app with a PDF, while Football's Stats below opens a
        // WebViewFragment inside it.
        d.tapIn("Golf", R.id.btn_stats)
        val pdf = d.awaitOutsideActivity()
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)
        assertEquals("digital.wmt.mobile.android.iowahawkeyes.FileProvider", pdf.data!!.authority)
        // The byte count read straight from the server must equal the size the provider reports,
        // which shows the whole PDF was saved.
        val served = URL(d.server.url("/pages/stats/golf.pdf")).readBytes().size.toLong()
        // A null projection asks for every column, the !! fails the test if the provider gives no
        // cursor, and use closes the cursor.
        d.app.contentResolver.query(pdf.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("Stats" to served, it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) to it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }

        // Football was closed again above, and opens needs its submenu shown both before the tap
        // and after coming back.
        d.toggle("Football")
        d.opens(R.id.btn_news) { it is NewsFragment && d.toolbar().title == "Football News" }
        // Schedule and Roster get the sport through a "sportId" argument, which is checked as 1
        // for Football.
        d.opens(R.id.btn_schedule) { it is EventsBySportFragment && it.requireArguments().getLong("sportId") == 1L }
        d.opens(R.id.btn_roster) { it is RostersFragment && it.requireArguments().getLong("sportId") == 1L }
        // Football's Stats loads the server's stats page in the app's own web view and puts the
        // sport's name in the toolbar title.
        d.opens(R.id.btn_stats) { it is WebViewFragment && d.loadedUrl() == d.server.url("/pages/stats/football") && d.toolbar().title == "Football Stats" }
    }

    @Test
    fun rosterShowsTheSeasonsBlocksFromEveryPageAndOpensAPerson() = AppDriver().use { d ->
        d.sportsTab()
        d.toggle("Football")
        d.tapIn("Football", R.id.btn_roster)
        d.await<RostersFragment>()
        val spinner = d.view<Spinner>(R.id.spinner_seasons)
        // The seasons arrive after the fragment is shown, so the adapter is polled until it holds
        // both.
        d.waitUntil { spinner.adapter?.count == 2 }
        assertEquals(listOf("Current Season", "Previous Season"), (0 until 2).map { spinner.adapter.getItem(it) })
        assertEquals("Current Season", spinner.selectedItem)
        // 27 roster rows take more than one page: at the server's default of 25 per page, if the
        // app asks for no other size, they come as 25 and then 2, and the next line checks that
        // page 2 of season 2 was asked for.
        d.eventually(listOf("Roster" to 27, "Coaches" to 2, "Support Staff" to 2)) { d.blocks().map { it.key to it.value.size } }
        assertTrue(d.asked("rosters", "roster_type[]=roster", "season_id=2", "page=2"))
        val season2 = d.blocks()
        assertTrue(listOf("#7 Alex Carter", "#22 Jordan Miles", "#75 Player Number 25").all { it in season2["Roster"]!! })
        assertEquals(listOf("Pat Morgan", "Chris Lee"), season2["Coaches"])
        assertEquals(listOf("Dana Fox", "Dr. Robin Hale"), season2["Support Staff"])

        // Index 1 is "Previous Season" in the order asserted above.
        spinner.setSelection(1)
        // Alex Carter is #12 here but #7 in the current season, so this name marks the switch to
        // the other season's rows.
        d.waitUntil { "#12 Alex Carter" in d.blocks()["Roster"].orEmpty() }
        d.eventually(listOf("Roster" to 27, "Coaches" to 2, "Support Staff" to 2)) { d.blocks().map { it.key to it.value.size } }
        // The names are joined so the check can match them without their numbers.
        assertTrue("Sam Ortiz" in d.blocks()["Roster"]!!.joinToString() && "Jordan Miles" !in d.blocks()["Roster"]!!.joinToString())

        // Each outer row holds its own RecyclerView under the same id, and only the laid-out
        // children of row 0 are searched.
        val people = d.list(R.id.list_roster).row(0).findViewById<RecyclerView>(R.id.list_roster)!!
        (0 until people.childCount).map { people.getChildAt(it) }.first { it.text(R.id.tv_name) == "#12 Alex Carter" }.performClick()
        d.await<WebViewFragment>()
        assertEquals(d.server.url("/pages/roster/3001"), d.loadedUrl())
    }

    /** The current season's roster answering after the previous season was picked leaves the previous season's people. */
    @Test
    fun aSeasonsRosterAnsweringLateIsNotShownUnderTheNextPickedSeason() = AppDriver().use { d ->
        d.sportsTab()
        d.toggle("Football")
        // Holding before the screen opens makes every request whose path starts with /api/rosters
        // wait on one latch.
        d.server.hold("rosters")
        d.tapIn("Football", R.id.btn_roster)
        d.await<RostersFragment>()
        // A held request is logged before it waits, so the count reaches 3 while none of them has
        // answered.
        d.waitUntil { d.server.requestCount("rosters") == 3 }
        // the current season's requests stay held while the previous season's go through
        @Suppress("UNCHECKED_CAST")
        val held = ApiServer::class.java.getDeclaredField("held").apply { isAccessible = true }.get(d.server) as MutableMap<String, CountDownLatch>
        // Removing the latch lets later roster requests through, because each request waits only
        // on latches still in the map. The three requests already waiting keep waiting on this
        // latch.
        val current = held.remove("/api/rosters")!!
        d.view<Spinner>(R.id.spinner_seasons).setSelection(1)
        d.waitUntil { "#12 Alex Carter" in d.blocks()["Roster"].orEmpty() }
        // Only now do the current season's requests answer, after the list already shows the
        // previous season.
        current.countDown()
        // The request for page 2 of season 2 shows the late answer was received and acted on
        // before the final check.
        d.waitUntil { d.asked("rosters", "roster_type[]=roster", "season_id=2", "page=2") }
        // This wait is expected to time out: runCatching drops that failure, which gives the stale
        // rows a bounded chance to appear before the assertion.
        runCatching { d.waitUntil(1000) { "#22 Jordan Miles" in d.blocks()["Roster"].orEmpty() } }
        assertTrue("#12 Alex Carter" in d.blocks()["Roster"]!! && "#22 Jordan Miles" !in d.blocks()["Roster"]!!)
    }

    @Test
    fun myTeamsTogglesNotificationsRemovesAndAddsTeams() = AppDriver().use { d ->
        d.openHome("Football", "Wrestling").settings()
        d.click(R.id.btn_my_teams)
        d.await<SportsFragment> { d.list(R.id.list_sports).childCount == 2 }
        val teams = { d.column(R.id.list_sports, R.id.tv_title) }
        assertEquals(listOf("Football", "Wrestling"), teams())
        // Both teams' names, in lower case, must be in topics() before the bell is touched.
        d.waitUntil { topics().containsAll(listOf("football", "wrestling")) }
        val bell = { d.rowWith(R.id.list_sports, "Football").findViewById<ImageView>(R.id.btn_toggle_notification)!! }
        // createdFromResId tells which drawable resource the bell shows at the moment.
        val icon = { shadowOf(bell().drawable).createdFromResId }
        assertEquals(R.drawable.ic_notification_black, icon())
        // Turning Football's bell off must drop only its topic, and Wrestling's stays.
        bell().performClick()
        d.waitUntil { "football" !in topics() && icon() == R.drawable.ic_notification_off }
        assertTrue("wrestling" in topics())
        bell().performClick()
        d.waitUntil { "football" in topics() && icon() == R.drawable.ic_notification_black }

        d.rowWith(R.id.list_sports, "Football").findViewById<View>(R.id.btn_remove)!!.performClick()
        d.eventually(listOf("Wrestling")) { teams() }
        d.actionView(R.id.action_add).performClick()
        // The add screen lists all five sports, whether chosen or not.
        d.await<TeamsFragment> { d.list(R.id.list_teams).adapter?.itemCount == 5 }
        d.rowWith(R.id.list_teams, "Golf").findViewById<View>(R.id.item_root)!!.performClick()
        // The test takes a title alpha of 1 as the sign that Golf is now chosen.
        d.waitUntil { d.rowWith(R.id.list_teams, "Golf").findViewById<View>(R.id.tv_title)!!.alpha == 1f }
        d.actionView(R.id.action_done).performClick()
        d.await<SportsFragment>()
        d.eventually(listOf("Wrestling", "Golf")) { teams() }
    }

    private fun AppDriver.sportsTab() {
        home().tab(R.id.tab_sports)
        // The five rows are the five sports that the first test names.
        await<SportsInfoFragment> { list(R.id.list_sports).childCount == 5 }
    }

    /** Taps a sport's row, and waits until its submenu has opened or closed. */
    private fun AppDriver.toggle(sport: String) {
        val submenu = { rowWith(R.id.list_sports, sport).findViewById<View>(R.id.sport_submenu)!! }
        // The state before the tap decides what to wait for, so the same helper opens a closed row
        // and closes an open one.
        val open = submenu().isShown
        rowWith(R.id.list_sports, sport).findViewById<View>(R.id.sport_parent)!!.performClick()
        waitUntil {
            // Each check advances the main looper by 50 ms, so work posted there with a delay can
            // run and change the submenu.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            submenu().isShown != open
        }
    }

    /**
     * The !! fails the test when the row has no such button; for example, Golf's row has no Roster
     * button.
     */
    private fun AppDriver.tapIn(sport: String, button: Int) = rowWith(R.id.list_sports, sport).findViewById<View>(button)!!.performClick()

    /** Taps a button of Football's open submenu, checks the screen it opens, and goes back to the Sports tab. */
    private fun AppDriver.opens(button: Int, check: (Fragment) -> Boolean) {
        // The Sports tab's fragment is kept so the new screen can be told apart from it and the
        // return can be checked.
        val tab = fragment
        tapIn("Football", button)
        // The new fragment must have a view before check reads its toolbar title or its loaded
        // URL.
        waitUntil { fragment !== tab && fragment?.view != null }
        assertTrue("opened ${describe()}", check(fragment!!))
        back()
        // Going back must restore the same fragment instance with Football still open, so that the
        // next call can tap into it.
        waitUntil { fragment === tab && rowWith(R.id.list_sports, "Football").findViewById<View>(R.id.sport_submenu)!!.isShown }
    }

    /** The roster's blocks: each header with the names its rows show (none while the blocks change under it). */
    private fun AppDriver.blocks(): Map<String, List<String>> = runCatching {
        val outer = list(R.id.list_roster)
        (0 until outer.adapter!!.itemCount).associate { i ->
            val people = outer.row(i).findViewById<RecyclerView>(R.id.list_roster)!!
            outer.row(i).text(R.id.tv_header) to (0 until people.childCount).map { people.getChildAt(it).text(R.id.tv_name) }
        }
    }.getOrDefault(emptyMap())

    private fun AppDriver.actionView(item: Int): View {
        // The toolbar's menu items and their action views can appear after the screen does, so
        // this waits before the !! lookup.
        waitUntil { toolbar().menu.findItem(item)?.actionView != null }
        return toolbar().menu.findItem(item).actionView!!
    }

    /** Waits until [actual] gives [expected], and asserts it (showing what it gave if it never did). */
    private fun <T> AppDriver.eventually(expected: T, actual: () -> T) {
        runCatching { waitUntil { actual() == expected } }
        assertEquals(expected, actual())
    }
}
