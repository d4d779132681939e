/*
 * End-to-end UI tests that use AppDriver to start the app against the stub server, pick favourite
 * sports on home, and work through the schedule, top events, event details and one sport's
 * schedule. Each test taps views and then waits on the fragment it expects, because loading and
 * paging finish asynchronously. Private AppDriver extensions do the common steps: moreFootball
 * adds 60 generated football games so each schedule has extra pages both ways; loaded waits for a
 * list to finish loading with an accepted row count; pages scrolls until the next page arrives;
 * choose picks a spinner entry; and opens taps a view and checks the event details it opens. The
 * day helper formats dates relative to today as the rows show them.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.HeaderStub
import digital.wmt.mobile.android.iowahawkeyes.event.EventFragment
import digital.wmt.mobile.android.iowahawkeyes.event.EventLinkAdapter
import digital.wmt.mobile.android.iowahawkeyes.event.EventsByDateFragment
import digital.wmt.mobile.android.iowahawkeyes.event.EventsBySportFragment
import digital.wmt.mobile.android.iowahawkeyes.home.LiveEvent
import digital.wmt.mobile.android.iowahawkeyes.home.homeRows
import digital.wmt.mobile.android.iowahawkeyes.home.rowOf
import digital.wmt.mobile.android.iowahawkeyes.home.row as rowAt
import digital.wmt.mobile.android.iowahawkeyes.home.text
import digital.wmt.mobile.android.iowahawkeyes.home.openHome as openHomeWith
import digital.wmt.mobile.android.iowahawkeyes.rest.Broadcast
import digital.wmt.mobile.android.iowahawkeyes.settings.back
import digital.wmt.mobile.android.iowahawkeyes.settings.home
import digital.wmt.mobile.android.iowahawkeyes.settings.loadedUrl
import digital.wmt.mobile.android.iowahawkeyes.settings.tab
import digital.wmt.mobile.android.iowahawkeyes.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** The schedule jobs: the schedule, top events, event details and one sport's schedule, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {

    @Test
    fun scheduleLoadsAroundTodayPagesFiltersAndOpensEventsAndDates() = AppDriver().use { d ->
        d.moreFootball()
        // Starts home with these two sports chosen as favourites; the schedule first shows all
        // sports.
        d.openHomeWith("Women's Basketball", "Wrestling")
        // The schedule opens through the toolbar's menu action, not by a tap on a view.
        d.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_schedule, 0)
        val list = R.id.list_schedule
        d.loaded<ScheduleFragment>(list) { it == 50 } // 25 events from today on, 25 before
        // Today opens the forward query (date_from today) and yesterday closes the backward one
        // (date_to), so no day is fetched both ways.
        assertTrue(d.asked("events", "date_from=${day(0, "yyyy-MM-dd")}", "page=1"))
        assertTrue(d.asked("events", "date_to=${day(-1, "yyyy-MM-dd")}", "page=1"))
        // The list starts at today's row.
        assertTrue(d.rows(list).first().contains(day(0)))

        // Paging down until the last generated later game shows, then up until the first earlier
        // one shows, fetches the remaining pages each way.
        d.pages(list, down = true, "vs Later 30 University")
        d.pages(list, down = false, "vs Earlier 30 University")
        // 93 rows once every page is in; any event repeated where pages meet would raise the
        // count.
        assertEquals(93, d.list(list).adapter!!.itemCount) // every event once

        val today = d.rowWith(list, day(0))
        assertEquals("vs Northern State University", today.text(R.id.tv_opponent))
        // Tapping the event container opens the details; back returns to the schedule.
        d.opens(today.findViewById<View>(R.id.event_container)!!, "vs Northern State University")
        d.back()
        // Tapping the date opens that day's events for the chosen sports, two of them.
        d.rowWith(list, day(0)).findViewById<View>(R.id.tv_date)!!.performClick()
        d.loaded<EventsByDateFragment>(R.id.list_events) { it == 2 } // the chosen sports' events of that date
        d.waitUntil { d.column(R.id.list_events, R.id.tv_opponent) == listOf("vs Northern State University", "vs Eastfield University") }
        d.opens(d.list(R.id.list_events).rowAt(1).findViewById<View>(R.id.event_container)!!, "vs Eastfield University")
        d.back()
        // Two backs: from the details to the day's list, then to the schedule.
        d.back()

        // Favourite Sports narrows the schedule to 12 rows, all from the two chosen sports.
        d.choose(R.id.spinner_sports, "Favorite Sports")
        d.loaded<ScheduleFragment>(list) { it == 12 }
        d.waitUntil { d.column(list, R.id.tv_sport).all { it == "Women's Basketball" || it == "Wrestling" } }
        d.choose(R.id.spinner_sports, "Men's Basketball")
        d.loaded<ScheduleFragment>(list) { it == 8 }
        d.waitUntil { d.column(list, R.id.tv_sport).toSet() == setOf("Men's Basketball") }
        // Previous Season with Men's Basketball leaves one game.
        d.choose(R.id.spinner_seasons, "Previous Season")
        d.loaded<ScheduleFragment>(list) { it == 1 }
        d.waitUntil { d.column(list, R.id.tv_opponent) == listOf("vs Northern State University") }
    }

    @Test
    fun topEventsListAdsTitleDetailsAndStats() = AppDriver().use { d ->
        d.openHomeWith("Football") { homeRows.lastOrNull() is EventWithCategory && homeRows.count { it is LiveEvent } == 2 }
        // The header row opens the results list.
        d.rowOf { it is HeaderStub }.performClick()
        val list = R.id.list_schedule
        // 8 rows: six games plus two ad rows.
        d.loaded<TopEventsFragment>(list) { it == 8 }
        assertEquals("Recent Results", d.toolbar().title)
        // the season's games up to today, oldest first, with an ad after every 3 (the config's event_blocks_count)
        val names = listOf("Riverton", "Central Plains", "Mountain View", null, "Harbor City", "Eastfield", "Rival State", null)
        names.forEachIndexed { i, name ->
            val row = d.list(list).rowAt(i)
            // A null name marks an ad row, whose WebView must have loaded the ads page.
            if (name == null) assertEquals(d.server.url("/pages/ads"), shadowOf(row.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            else assertTrue(d.texts(row).contains("$name University"))
        }
        d.opens(d.list(list).rowAt(0), "vs Riverton University")
        d.back()
        // After back, the list must be visible again before its stats button is tapped.
        d.await<TopEventsFragment> { it.view?.findViewById<View>(list)?.isShown == true }
        d.list(list).rowAt(0).findViewById<View>(R.id.btn_stats)!!.performClick()
        d.waitUntil { d.fragment is WebViewFragment }
        // Row 0 is event 110, so its stats button opens that event's stats page in the app's
        // WebView.
        assertEquals(d.server.url("/pages/events/110/stats"), d.loadedUrl())
    }

    @Test
    fun eventDetailsShowTheEventAndOpenItsLinks() = AppDriver().use { d ->
        d.server.replaceNode("events", d.server.node("events")
            .replace("{\"id\":110,", "{\"id\":110,\"result_text\":\"28-14\",\"note_url\":\"/pages/events/110/notes.pdf\","))
        d.openHomeWith("Football") { homeRows.lastOrNull() is EventWithCategory && homeRows.count { it is LiveEvent } == 2 }
        d.rowOf { (it as? EventWithCategory)?.event?.id == 110L }.findViewById<View>(R.id.event_container)!!.performClick()
        // Waits for the details with six link rows laid out.
        val event = d.await<EventFragment> { d.list(R.id.list_links).childCount == 6 }
        assertEquals("Football vs Riverton University", d.toolbar().title)
        val shown = listOf(R.id.tv_sport, R.id.tv_opponent, R.id.tv_result, R.id.tv_date, R.id.tv_time, R.id.tv_location)
            .map { event.requireView().text(it) }
        // The result is shown with a W prefix, the date is 35 days before today, and 12-hour time
        // is used.
        assertEquals(listOf("Football", "vs Riverton University", "W 28-14", day(-35), "2:30PM", "Home Stadium, River City"), shown)
        // Both the opponent logo and the sport's splash image are fetched from the server.
        d.waitUntil { d.server.requestCount("/images/opponents/110.png") > 0 && d.server.requestCount("/images/sports/football-splash.png") > 0 }
        assertEquals(listOf("Buy Tickets", "Note", "Results", "Stats", "Team Network", "Radio"), d.column(R.id.list_links, R.id.tv_title))

        // Child 3 is the Stats link, which opens in the app's WebView.
        d.list(R.id.list_links).getChildAt(3).performClick()
        d.waitUntil { d.fragment is WebViewFragment }
        assertEquals(d.server.url("/pages/events/110/stats"), d.loadedUrl())
        d.back()
        d.await<EventFragment> { d.list(R.id.list_links).childCount == 6 }
        // Child 1 is the Note link; its PDF opens outside the app through ACTION_VIEW with a
        // content URI from the app's FileProvider.
        d.list(R.id.list_links).getChildAt(1).performClick()
        val pdf = d.awaitOutsideActivity()
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)
        assertEquals("content://digital.wmt.mobile.android.iowahawkeyes.FileProvider", "${pdf.data!!.scheme}://${pdf.data!!.authority}")

        // the links set again, as the event's refresh does, and one tapped before the list has laid them out anew
        val links = d.list(R.id.list_links)
        (links.adapter as EventLinkAdapter).setupData(listOf(Broadcast("Radio", d.server.url("/pages/radio"), null)))
        // Taps the old first child before the list relays out; afterwards only Radio must remain.
        links.getChildAt(0).performClick()
        d.waitUntil { d.column(R.id.list_links, R.id.tv_title) == listOf("Radio") }
    }

    @Test
    fun sportScheduleShowsRecordsFiltersBySeasonPagesAndOpensEvents() = AppDriver().use { d ->
        d.moreFootball()
        // Reaches the sport schedule from the sports tab: expand the Football row, wait for its
        // schedule button, then tap it.
        d.home().tab(R.id.tab_sports)
        d.waitUntil { d.list(R.id.list_sports).childCount > 0 }
        val football = d.rowWith(R.id.list_sports, "Football")
        football.findViewById<View>(R.id.sport_parent)!!.performClick()
        d.waitUntil { football.findViewById<View>(R.id.btn_schedule)!!.isShown }
        football.findViewById<View>(R.id.btn_schedule)!!.performClick()
        val list = R.id.list_events
        // At least 50 rows: 25 each way, plus 10 more when the list opens at its top.
        d.loaded<EventsBySportFragment>(list) { it >= 50 } // 25 from today on, 25 before (and the next 10 if it opens at the top)
        assertEquals("Football Schedule", d.toolbar().title)
        // The header shows the season's overall and conference records.
        assertEquals("Overall: 2 - 1 | Conference: 1 - 1", d.fragment!!.requireView().text(R.id.tv_overall_conf))
        d.pages(list, down = true, "vs Later 30 University")
        d.pages(list, down = false, "vs Earlier 30 University")
        // 71 rows once every page is in, each football game once.
        assertEquals(71, d.list(list).adapter!!.itemCount) // every event once

        d.choose(R.id.spinner_seasons, "Previous Season")
        d.loaded<EventsBySportFragment>(list) { it == 2 }
        // Switching season reloads both the record line and the list, which then holds two games.
        d.waitUntil { d.fragment!!.requireView().text(R.id.tv_overall_conf) == "Overall: 9 - 4 | Conference: 6 - 3" }
        d.waitUntil { d.column(list, R.id.tv_opponent) == listOf("vs Northern State University", "at Lakeside Tech University") }
        d.opens(d.list(list).rowAt(1).findViewById<View>(R.id.event_container)!!, "at Lakeside Tech University")
    }

    /** 30 more football games after the data's last and 30 before its first, so each schedule has two pages each way. */
    private fun AppDriver.moreFootball() = server.replaceNode("events", server.node("events").removeSuffix("]") +
        """,{"id":600,"_repeat":30,"_step":1,"_sport":1,"_day":40,"opponent_team_name":"Later {n}"},
           {"id":700,"_repeat":30,"_step":-1,"_sport":1,"_day":-40,"opponent_team_name":"Earlier {n}"}]""")

    /**
     * Formats today plus offset days; the default pattern matches the date text on the rows, and
     * Locale.US fixes the month names.
     */
    private fun day(offset: Long, pattern: String = "MMM d, yyyy") =
        DateTimeFormatter.ofPattern(pattern, Locale.US).format(LocalDate.now().plusDays(offset))

    /** Waits until the screen shows its list, loading done, with as many rows as [count] accepts. */
    private inline fun <reified T : androidx.fragment.app.Fragment> AppDriver.loaded(listId: Int, crossinline count: (Int) -> Boolean) =
        await<T> { f -> f.view?.findViewById<View>(listId)?.isShown == true && count(list(listId).adapter!!.itemCount) &&
            f.requireView().findViewById<View>(R.id.progress)!!.visibility != View.VISIBLE }

    /** Flings to the list's end until the next page has come and [last] shows there. */
    private fun AppDriver.pages(listId: Int, down: Boolean, last: String) = waitUntil {
        // waitUntil reruns this block, so each pass flings far enough to reach the list's end and
        // can trigger the next page load.
        list(listId).scrollBy(0, if (down) 100_000 else -100_000)
        // Checks the last row when scrolling down and the first row when scrolling up.
        rows(listId).let { if (down) it.last() else it.first() }.contains(last)
    }

    /** Picks the spinner's entry with this label. */
    private fun AppDriver.choose(spinnerId: Int, label: String) {
        // Looks the spinner up in the current fragment's view; the !! fails if that screen has
        // none.
        val spinner = fragment!!.requireView().findViewById<Spinner>(spinnerId)!!
        // Finds the label's index among the adapter's items; first throws if no entry matches.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == label })
        // The condition holds at once, so this returns after whatever waitUntil does before its
        // first check.
        waitUntil { true }
    }

    /** Taps [target] and checks the event details that open show [opponent]. */
    private fun AppDriver.opens(target: View, opponent: String) {
        target.performClick()
        // Done only once the details fragment shows the opponent text visibly and with exactly
        // this value.
        await<EventFragment> { it.view?.findViewById<TextView>(R.id.tv_opponent)?.let { v -> v.isShown && v.text.toString() == opponent } == true }
    }
}
