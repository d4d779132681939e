/*
 * Robolectric tests that drive the news, sports, roster and social-feed repositories against the
 * stub server held by ApiServerRule, and check what each repository stores, returns or posts.
 * Before each test the app config is fetched, which brings the sports, seasons and news
 * categories, and only then is a SportsRepository built. Suspending repository calls run to
 * completion on Dispatchers.IO through io. LiveData results post asynchronously, so they are read
 * with await and a condition that waits for the expected state. Tests that need chosen sports call
 * select first, and select toggles each sport's selected flag.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.ApiServerRule
import digital.wmt.mobile.android.iowahawkeyes.await
import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithPages
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.PagedBoundaryCallback
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsSportsRostersFeedsTest {
    /**
     * The rule gives each test its own stub server; api.server supplies the absolute URLs and the
     * request counts that the assertions compare against.
     */
    @get:Rule val api = ApiServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var sports: SportsRepository

    /** Sports, seasons and the news categories come with the config. */
    @Before
    fun storeConfig() {
        // Blocks until the config is stored, so sports looked up later by id exist; the fresh
        // MutableLiveData passed here is never read by any test.
        runBlocking(Dispatchers.IO) { ConfigRepository(app).refreshAppConfig(MutableLiveData()) }
        sports = SportsRepository(app)
    }

    /**
     * Lets plain JUnit methods call suspend repository functions by blocking the test thread until
     * the block returns, then hands back its result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * swapSelectedState flips a sport's selection, so calling select twice with the same id
     * unselects it, as the wrestling test does; the !! fails the test when an id is not in the
     * stored config.
     */
    private fun select(vararg ids: Long) = ids.forEach { id -> io { sports.swapSelectedState(sports.getSport(id)!!) } }

    @Test
    fun newsGroupsForTheSelectedSports() {
        select(2, 3)
        val groups = MediatorLiveData<Response<List<SportItemWithSingleNews>>>()
        val repo = NewsRepository(app)
        io { repo.loadNewsForGroups(groups) }
        // Waits for the post that holds both selected sports; the groups come newest first, sport
        // 3 with news 1005 before sport 2 with news 1004.
        val shown = groups.await { it?.mData?.size == 2 }!!.mData!!
        assertEquals(listOf(3L to 1005L, 2L to 1004L), shown.map { it.item.id to it.news?.id })
        // With category 10 and sports 2 and 3, each group counts two news items, listed in sport
        // id order.
        assertEquals(listOf(2L to 2, 3L to 2), repo.getNewsGroupsLiveData(listOf(10), listOf(2, 3)).await { it?.size == 2 }!!.map { it.item.id to it.count })
    }

    /** Each list of groups posted while loading keeps what it held when it was posted. */
    @Test
    fun postedNewsGroupsAreNotChangedAfterwards() {
        select(2, 3)
        val posted = mutableListOf<Pair<List<SportItemWithSingleNews>, List<SportItemWithSingleNews>>>()
        val groups = object : MediatorLiveData<Response<List<SportItemWithSingleNews>>>() {
            override fun postValue(value: Response<List<SportItemWithSingleNews>>?) {
                posted.add(value!!.mData!! to value.mData!!.toList())
                super.postValue(value)
            }
        }
        val repo = NewsRepository(app)
        io { repo.loadNewsForGroups(groups) }
        io { repo.getNewsGroupsFromDB(groups) }
        // The five posts from the two loads hold 1, 2, 1, 2 and 2 groups in that order.
        assertEquals(listOf(1, 2, 1, 2, 2), posted.map { it.second.size })
        posted.forEach { (list, asPosted) -> assertEquals(asPosted.map { it.item.id }, list.map { it.item.id }) }
    }

    @Test
    fun pagedNewsOfASportThroughItsBoundaryCallback() {
        val repo = NewsRepository(app)
        // The paging boundary callback fetches pages of sport 1 from the server; getPage and
        // getPagesTotal read from each item how far paging has reached, and getLastKnownPage comes
        // from the stored query for that sport.
        val callback = object : PagedBoundaryCallback<NewsWithPages>(CoroutineScope(Dispatchers.IO)) {
            override suspend fun fetchNewsFromServer(page: Long) = repo.loadNews(page, 1)
            override fun getPage(item: NewsWithPages) = item.page
            override fun getPagesTotal(item: NewsWithPages) = item.totalPages
            override suspend fun getLastKnownPage() = repo.getLastKnownPage(Utils.getQueryTypeForNewsBySport(1))
        }
        val news = repo.getNewsLiveData(callback, 1, listOf(10, 11))
        // The first page holds 25 items from category 10 or 11, and the first of them is news
        // 1001.
        val firstPage = news.await { it?.size == 25 }!!
        assertEquals(1001L, firstPage[0]!!.news.id)
        // Touching index 24, the last loaded row, makes the callback fetch page 2, which adds four
        // items for 29 in all.
        firstPage.loadAround(24)
        val all = news.await { it?.size == 29 }!!
        assertEquals(1125L, all[28]!!.news.id)
    }

    @Test
    fun oneNewsItemById() {
        val repo = NewsRepository(app)
        val video = io { repo.loadNewsFromNetwork(1003) }!!
        assertEquals(api.server.url("/pages/videos/1003"), video.video?.url)
        io { repo.loadNews(1, 2) }
        assertEquals("Press conference after Eastfield", repo.getNewsById(1004).await()!!.title)
    }

    @Test
    fun selectAndUnselectASportAndItsNotifications() {
        select(4)
        assertEquals(listOf("wrestling"), sports.selectedSports.await { it?.size == 1 }!!.map { it.code })
        val wrestling = sports.allSports.await()!!.single { it.id == 4L }
        // Selecting wrestling turned its notifications on.
        assertEquals(true, wrestling.notifications_on)
        io { sports.swapNotificationState(wrestling) }
        // Each swapNotificationState flips the flag; waiting on the sport's LiveData for the new
        // value means the assertion sees the stored change.
        assertEquals(false, sports.getSportByIdLiveData(4).await { it?.notifications_on == false }!!.notifications_on)
        io { sports.swapNotificationState(sports.getSport(4)!!) }
        assertEquals(true, sports.getSportByIdLiveData(4).await { it?.notifications_on == true }!!.notifications_on)
        // A second select of wrestling unselects it, so the selected list empties.
        select(4)
        assertEquals(0, sports.selectedSports.await { it?.isEmpty() == true }!!.size)
    }

    @Test
    fun rosterCoachesAndStaffAcrossPages() {
        val repo = RosterRepository(app)
        // Sport 1, season 2: the roster spans two server pages (25 + 2 = 27 players), and both
        // pages are requested.
        val roster = io { repo.getRoster(1, 2) }
        assertEquals(27, roster.size)
        assertEquals(2, api.server.requestCount("rosters"))
        assertEquals(listOf("Alex Carter", "7", "6-3"), roster[0].let { listOf(it.fullName, it.jerseyNumber, it.height) })
        assertEquals(listOf("Pat Morgan", "Chris Lee"), io { repo.getCoaches(1, 2) }.map { it.fullName })
        assertEquals(listOf("Dana Fox", "Dr. Robin Hale"), io { repo.getOtherStaff(1, 2) }.map { it.fullName })
    }

    @Test
    fun socialFeedPages() {
        select(1, 2)
        val repo = FeedsRepository(app)
        val state = MutableLiveData<NetworkState>()
        // Page 1 of the feeds for selected sports 1 and 2: 25 posts of 2 pages, mixing networks.
        val first = io { repo.getSocialFeeds(state, 1) }!!
        assertEquals(25, first.data?.size)
        assertEquals(listOf("twitter", "twitter", "instagram"), first.data!!.take(3).map { it.type })
        assertEquals(2L, first.meta?.pagination?.total_pages)
        // Page 2 holds only the last two posts.
        assertEquals(listOf("Basketball update 23", "Basketball update 24"), io { repo.getSocialFeeds(state, 2) }!!.data!!.map { it.title })
    }
}
