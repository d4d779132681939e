package digital.wmt.mobile.android.iowahawkeyes.schedule

import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.event.SportScheduleViewModel
import digital.wmt.mobile.android.iowahawkeyes.schedule.ScheduleViewModel2.PAGING_STATUS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/** The merges of pages that the two schedules rest on. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {

    @Test
    fun aDaySplitBetweenTwoPagesKeepsEveryEventOnceInTimeOrder() = AppDriver().use { driver ->
        // 30 events tomorrow: page 1 (25 a page) ends inside the day, page 2 holds its last 5
        val ids = (1..30).map { 900L + it }
        driver.server.replaceNode("events", ids.joinToString(",", "[", "]") {
            """{"id": $it, "_sport": 1, "_day": 1, "time": "${"%02d:%02d:00".format(8 + (it - 900) / 3, (it - 900) % 3 * 15)}"}"""
        })
        val vm = ScheduleViewModel2(driver.app)
        vm.selectAllSports()
        driver.waitUntil { vm.events.value?.first == PAGING_STATUS.LOAD_BEGIN_SUCCESS }
        assertEquals(ids.take(25), vm.events.value!!.second.map { it.event.id })

        vm.loadMoreOnBottom(2)
        driver.waitUntil { vm.events.value?.first == PAGING_STATUS.LOAD_END_SUCCESS }
        val shown = vm.events.value!!.second.toList()
        assertEquals(ids, shown.map { it.event.id })
        assertEquals(shown.map { it.eventDateTime }.sortedBy { it }, shown.map { it.eventDateTime })
    }

    @Test
    fun aSportScheduleMergeEndsWhenAnEventHasNoDate() = AppDriver().use { driver ->
        val vm = SportScheduleViewModel(driver.app)
        val undated = paged(1, null)
        val first = paged(2, LocalDate.now())
        val second = paged(3, LocalDate.now().plusDays(1))
        var merged: List<PagedEventSport>? = null
        val merging = Thread { merged = runBlocking { vm.concatArrays(listOf(undated, second), listOf(first)) } }
        merging.isDaemon = true
        merging.start()
        merging.join(5000)
        assertFalse("the merge never ends", merging.isAlive)
        // no date sorts first, as the pages are sorted before they merge
        assertEquals(listOf(1L, 2L, 3L), merged!!.map { it.event.id })
    }

    private fun paged(id: Long, date: LocalDate?) = PagedEventSport(
        SportEvent(
            id, "Event $id", date, LocalTime.NOON, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, false, null, null
        ), "Golf"
    )
}
