/*
 * Tests the page merges both schedules rely on, the schedule's sports choice, and the way the
 * schedule adapters hand their rows to the RecyclerView. ScheduleViewModel2 tests load and page
 * stub events through the driver's server. SportScheduleViewModel.concatArrays is called directly
 * on events built by paged, each set at noon with sport "Golf". sentWithItsUpdates compares the
 * row count an adapter reports with the count that follows from its notifications, both before and
 * after its posted work runs on the main looper.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.event.EventsSportAdapter
import digital.wmt.mobile.android.iowahawkeyes.event.SportScheduleViewModel
import digital.wmt.mobile.android.iowahawkeyes.schedule.ScheduleViewModel2.PAGING_STATUS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/** The merges of pages that the two schedules rest on, their choices, and how their lists reach the screen. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {

    @Test
    fun aDaySplitBetweenTwoPagesKeepsEveryEventOnceInTimeOrder() = AppDriver().use { driver ->
        // 30 events tomorrow: page 1 (25 a page) ends inside the day, page 2 holds its last 5
        val ids = (1..30).map { 900L + it }
        // Replaces all events. Times rise with id: 901 is 08:15, 902 is 08:30, 903 is 09:00, up to
        // 930 at 18:00.
        driver.server.replaceNode("events", ids.joinToString(",", "[", "]") {
            """{"id": $it, "_sport": 1, "_day": 1, "time": "${"%02d:%02d:00".format(8 + (it - 900) / 3, (it - 900) % 3 * 15)}"}"""
        })
        val vm = ScheduleViewModel2(driver.app)
        vm.selectAllSports()
        // Selecting all sports loads page 1, the first 25 events of the day.
        driver.waitUntil { vm.events.value?.first == PAGING_STATUS.LOAD_BEGIN_SUCCESS }
        assertEquals(ids.take(25), vm.events.value!!.second.map { it.event.id })

        // Page 2 brings the day's last five, which must join the first 25 without repeats or
        // reordering.
        vm.loadMoreOnBottom(2)
        driver.waitUntil { vm.events.value?.first == PAGING_STATUS.LOAD_END_SUCCESS }
        val shown = vm.events.value!!.second.toList()
        assertEquals(ids, shown.map { it.event.id })
        // The merged list's times are in ascending order.
        assertEquals(shown.map { it.eventDateTime }.sortedBy { it }, shown.map { it.eventDateTime })
    }

    @Test
    fun aSportScheduleMergeEndsWhenAnEventHasNoDate() = AppDriver().use { driver ->
        val vm = SportScheduleViewModel(driver.app)
        val undated = paged(1, null)
        val first = paged(2, LocalDate.now())
        val second = paged(3, LocalDate.now().plusDays(1))
        var merged: List<PagedEventSport>? = null
        // The merge runs on a daemon thread joined for at most 5 seconds, so a merge that never
        // ends fails the assertion instead of hanging the run.
        val merging = Thread { merged = runBlocking { vm.concatArrays(listOf(undated, second), listOf(first)) } }
        merging.isDaemon = true
        merging.start()
        merging.join(5000)
        assertFalse("the merge never ends", merging.isAlive)
        // no date sorts first, as the pages are sorted before they merge
        assertEquals(listOf(1L, 2L, 3L), merged!!.map { it.event.id })
    }

    @Test
    fun aSportScheduleMergeKeepsTwoEventsOfOneTimeAndOneCopyOfTheSame() = AppDriver().use { driver ->
        val vm = SportScheduleViewModel(driver.app)
        // two sports' games at noon of one day
        val game = paged(1, LocalDate.now())
        val other = paged(2, LocalDate.now())
        // Two distinct events at the same date and time are both kept; passing the same two
        // objects in both lists leaves one copy of each.
        assertEquals(listOf(1L, 2L), runBlocking { vm.concatArrays(listOf(game), listOf(other)) }.map { it.event.id })
        assertEquals(listOf(1L, 2L), runBlocking { vm.concatArrays(listOf(game, other), listOf(game, other)) }.map { it.event.id })
    }

    @Test
    fun theSportsChoiceShowsAllOrFavouriteAfterASport() = AppDriver().use { driver ->
        val vm = ScheduleViewModel2(driver.app)
        // Waits for the sports to load before overwriting them with two known ones.
        driver.waitUntil { vm.allSports.value != null }
        val golf = SportItem(5, name = "Golf")
        vm.allSports.value = listOf(SportItem(1, name = "Football"), golf)
        vm.selectSport(golf)
        // Positions put All first (0) and Favourite second (1), then the sports in list order, so
        // Golf at index 1 sits at 1 + 2 = 3.
        assertEquals(3, vm.selectedSportPosition)
        vm.selectAllSports()
        assertEquals(0, vm.selectedSportPosition)
        vm.selectFavoriteSports()
        assertEquals(1, vm.selectedSportPosition)
        // Ends only once the favourites load has finished.
        driver.waitUntil { vm.events.value?.first == PAGING_STATUS.LOAD_BEGIN_SUCCESS }
    }

    /** Each schedule list's adapter changes the rows it reports only with the updates it sends the list. */
    @Test
    fun aNewListChangesTheRowsOnlyWithItsUpdates() = AppDriver().use { driver ->
        val events = (1L..3L).map { paged(it, LocalDate.now()) }
        // The same check runs for each of the four adapters, each filled through its own setter.
        sentWithItsUpdates(driver, EventsSportAdapter({}, {})) { it.setupData(events) }
        sentWithItsUpdates(driver, ScheduleAdapter2({}, {}, {})) { it.setupData(events) }
        sentWithItsUpdates(driver, ScheduleAdapter({}, {}, {}, {}, {})) { it.setupData(listOf(DateWithEvents(LocalDate.now(), listOf()))) }
        sentWithItsUpdates(driver, TopEventsAdapter({}, {}, {})) { it.setupEvents(events.map { e -> EventWithCategory(e.event, 5, "Golf", null) }) }
    }

    @Test
    fun adsSetAfterTheScheduleFollowEveryBlock() = AppDriver().use { driver ->
        val events = (1L..4L).map { paged(it, LocalDate.now()) }
        val adapter = ScheduleAdapter2({}, {}, {})
        adapter.setupData(events)
        // With every 2 as the block size, every second event, the 2nd and the 4th, gets a footer
        // for the ad.
        adapter.setupAds(driver.server.url("/pages/ads"), 2)
        assertEquals(listOf(false, true, false, true), events.map { it.hasFooter })
    }

    /**
     * Checks that the rows [adapter] reports are the rows its updates told the list, once [change]'s work has
     * handed its result to the main thread and again once that has run.
     */
    private fun <A : RecyclerView.Adapter<*>> sentWithItsUpdates(driver: AppDriver, adapter: A, change: (A) -> Unit) {
        // Runs pending main-thread work first, so nothing queued earlier shifts the counts.
        shadowOf(Looper.getMainLooper()).idle()
        // told follows the rows the notifications announce: reset on onChanged, moved up or down
        // by range inserts and removals.
        var told = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        change(adapter)
        val end = System.currentTimeMillis() + 5000
        // Spins for up to 5 seconds while nothing has been announced or reported and the main
        // looper has no queued work, so the first check runs once the change has handed its result
        // to the main thread or already applied it.
        while (told == 0 && adapter.itemCount == 0 && shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(5)
        assertEquals(told, adapter.itemCount)
        // After the main thread runs the handed-over work, the reported count must still match
        // what was announced.
        driver.waitUntil { told > 0 }
        assertEquals(told, adapter.itemCount)
    }

    /**
     * Builds an event with the given id and date at noon, with every other field null or false,
     * tagged with sport "Golf".
     */
    private fun paged(id: Long, date: LocalDate?) = PagedEventSport(
        SportEvent(
            id, "Event $id", date, LocalTime.NOON, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, false, null, null
        ), "Golf"
    )
}
