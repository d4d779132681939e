/*
 * Tests EventsRepository's network paging and database reads against the ApiServer, one fresh
 * database per test. The @Before step first stores sports and seasons through a config refresh,
 * because the event queries join on them. Suspend calls go through io on the IO dispatcher.
 * LiveData reads from the database go through await, which waits on the main looper for a matching
 * value. The expected dates are built from today, the day the tests run.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.ApiServerRule
import digital.wmt.mobile.android.iowahawkeyes.await
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

@RunWith(RobolectricTestRunner::class)
class EventsRepositoryTest {
    @get:Rule val api = ApiServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()
    private lateinit var repo: EventsRepository

    /** Sports and seasons come with the config. */
    @Before
    fun storeSportsAndSeasons() {
        // The state LiveData is thrown away; only the stored sports and seasons matter here.
        runBlocking(Dispatchers.IO) { ConfigRepository(app).refreshAppConfig(MutableLiveData()) }
        repo = EventsRepository(app)
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun schedulePagesToAndFromADate() {
        val past = io { repo.getPagedEventsToDate(today, 1, listOf(1), listOf(2)) }
        // Game 150 ends the paging up to today and starts the paging from today, so today's event
        // comes back in both directions.
        assertEquals(listOf(110L, 111L, 112L, 113L, 114L, 150L), past.map { it.event.id })
        // pageTo and pageFrom record which direction's page fetched an event. An event fetched
        // only backwards has no pageFrom.
        assertTrue(past.all { it.sportName == "Football" && it.pageTo == 1 && it.pageFrom == null })
        val coming = io { repo.getPagedEventsFromDate(today, 1, listOf(1), listOf(2)) }
        assertEquals(listOf(150L, 115L, 116L, 117L, 118L, 119L), coming.map { it.event.id })
        assertEquals(1, coming[0].pageFrom)

        val days = io { repo.getScheduleBlocksToDate(today, 1, listOf(1), listOf(2)) }
        // The dates run from today back 35 days in 7-day steps: today, today−7, up to today−35,
        // six in all.
        assertEquals((0L..35L step 7).map { today.minusDays(it) }, days.map { it.date })
        // what was fetched is stored
        assertEquals("Rivalry Game", repo.getEventByIdFromDB(150).await()!!.event.name)
    }

    @Test
    fun pagedEventsBySportAndSeason() {
        val basketball = io { repo.getPagedEvents(1, listOf(2), listOf(2)) }
        assertEquals(listOf(210L, 211L, 212L, 250L, 213L, 214L, 215L, 216L), basketball.map { it.event.id })
        assertTrue(basketball.all { it.sportName == "Men's Basketball" })
        assertEquals(listOf(201L), io { repo.getSportScheduleBlocks(1, listOf(2), listOf(1)) }.map { it.event.id })
        // The stored events for sport 2 are the 8 basketball events plus event 201 from the sport
        // schedule call, 9 in all.
        assertEquals(9, repo.getEventsForSportLiveData(2).await { it?.size == 9 }!!.size)
    }

    @Test
    fun topEventsFromTheNetworkIntoTheDatabase() {
        val state = MutableLiveData<NetworkState>()
        io { repo.getTopEventsFromNetwork(state) }
        assertEquals(NetworkState.SUCCESS, state.await())
        val couple = io { repo.getTopEventsCouple() }
        // The couple holds 17 past events, starting with 110, and none of them is upcoming.
        assertEquals(17, couple.size)
        assertEquals(110L, couple.first().event.id)
        assertTrue(couple.none { it.event.is_upcoming_event == true })
        // Without a filter, the top events LiveData yields five events spread over several sports.
        assertEquals(setOf(150L, 250L, 350L, 312L, 212L),
            repo.getTopEventsLiveData(null).await { it?.size == 5 }!!.map { it.event.id }.toSet())
        assertEquals(listOf(410L, 411L), repo.getAllTopEventsLiveData(listOf(4)).await { !it.isNullOrEmpty() }!!.map { it.event.id })
    }

    @Test
    fun topEventsThatCannotBeFetchedEndInError() {
        val state = MutableLiveData<NetworkState>()
        // With the server stopped, the call fails, and the error is posted to state instead of
        // being thrown.
        api.server.stop()
        io { repo.getAllTopEventsWithSeasonFilteringFromNetwork(state) }
        assertTrue(state.await()!!.isError)
    }

    @Test
    fun oneEventFromTheNetworkIntoTheDatabaseAndBack() {
        val state = MutableLiveData<NetworkState>()
        io { repo.loadEventDetailsFromNetworkAndUpdate(150, state) }
        assertEquals(NetworkState.SUCCESS, state.await())
        val stored = repo.getEventByIdFromDB(150).await()!!
        assertEquals("Rivalry Game", stored.event.name)
        // The stored event's date and local time are read back from the database, showing both
        // survive the round trip.
        assertEquals(today, stored.event.date)
        assertEquals(LocalTime.of(11, 0), stored.event.time)
        assertEquals(listOf("Football"), stored.category?.map { it.name })
        assertEquals(listOf("Team Network", "Radio"), stored.event.broadcastList.map { it.title })
        // The broadcast link points at the server's URL, as the url helper builds it.
        assertEquals(api.server.url("/pages/events/150/watch"), stored.event.broadcastList[0].link)
    }

    @Test
    fun datesWithTheirCountsAndTheEventsOfADate() {
        io { repo.getPagedEventsFromDate(today, 1, listOf(1, 2, 3), listOf(2)) }
        // The counts come from the events stored by the call above: 4 today, 1 two days on and 1
        // three days on.
        assertEquals(listOf(today to 4, today.plusDays(2) to 1, today.plusDays(3) to 1),
            repo.getDatesWithEventsCount().await { it?.size == 3 }!!.map { it.date to it.count })

        val byDate = EventsByDateRepository(today.plusDays(3), app)
        assertEquals(listOf(213L), byDate.events.await()!!.map { it.event.id })
        // clearAll runs after the assertion, at the end of the test.
        byDate.clearAll()
    }

    /** Only events of sports in a stored season count; a date with none of them is left out. */
    @Test
    fun datesWithCountsLeaveOutSportsOfOtherSeasons() {
        io { repo.getPagedEventsFromDate(today, 1, listOf(1, 2, 3), listOf(2)) }
        val sports = DBHelper.getInstance(app).database.sportsDao
        // Moving sport 3 to season 99, which is not stored, drops its events from the counts.
        // Today falls from 4 to 2, the date two days on vanishes, and the third day's count stays
        // 1.
        io { sports.updateSportItem(sports.getSport(3)!!.apply { default_season_id = 99 }) }
        assertEquals(listOf(today to 2, today.plusDays(3) to 1),
            repo.getDatesWithEventsCount().await()!!.take(2).map { it.date to it.count })
    }

    @Test
    fun oneDaysEventsComeInTimeOrder() {
        // stored newest first: 23:30, 11:00, 10:00, 08:00
        io { repo.getPagedEventsToDate(today, 1, listOf(1, 2, 3), listOf(2)) }
        val days = MutableLiveData<List<DateWithEvents>>()
        io { repo.updateEventsFromDB(days) }
        val todays = days.await()!!.single { it.date == today }
        // Only three of today's events appear, and hasOtherEvents is set, which shows today has
        // more events than the list holds.
        assertEquals(listOf(350L, 250L, 150L), todays.events?.map { it.event.id })
        assertTrue(todays.hasOtherEvents)
    }

    @Test
    fun liveGamesFromTheHomePage() {
        val games = io { repo.getGameInProgressFromNetwork() }
        // Three games come back in this order, each with its provider.
        assertEquals(listOf(150L, 250L, 350L), games.map { it.event?.event?.id })
        assertEquals(listOf("wmt", "statbroadcast", "wmt"), games.map { it.provider })
        val live = games[0]
        assertEquals(listOf("RCH", "RSU", "14", "10", "2nd", "08:42"),
            listOf(live.team1Code, live.team2Code, live.team1Score, live.team2Score, live.period, live.time))
        assertEquals(api.server.url("/images/live/150.png"), live.imageUrl)
        assertEquals("Live Now", live.title)
        // The third game has a score flag of false and the period Final.
        assertEquals(listOf(true, true, false), games.map { it.isScoreDisplayed })
        assertEquals("Final", games[2].period)
        // Fetching the live games also stores game 150's event in the database.
        assertEquals("Rivalry Game", repo.getEventByIdFromDB(150).await()!!.event.name)
    }
}
