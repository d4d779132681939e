/*
 * Checks ConfigRepository against the ApiServer that ApiServerRule starts, with a fresh database
 * singleton and fresh topics for each test. The refresh helper blocks on refreshAppConfig on the
 * IO dispatcher, then waits on the main looper for the state it posted. The repository's LiveData,
 * its suspend getters, SportsRepository and FirebaseMessaging topics are then read back to show
 * what one refresh stored. A second refresh after the config node is edited shows that the stored
 * values are replaced.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.iowahawkeyes.ApiServerRule
import digital.wmt.mobile.android.iowahawkeyes.await
import digital.wmt.mobile.android.iowahawkeyes.home.HomePageConfig
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {
    /**
     * The rule swaps the api.base.url property and the database singleton before each test, so the
     * repositories built afterwards talk to this server and a new database.
     */
    @get:Rule val api = ApiServerRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun refresh(repo: ConfigRepository): NetworkState? {
        val state = MutableLiveData<NetworkState>()
        // The state LiveData may be set after the block returns, so await waits for its first
        // non-null value.
        runBlocking(Dispatchers.IO) { repo.refreshAppConfig(state) }
        return state.await()
    }

    @Test
    fun refreshAppConfigStoresEachPartAndReadsItBack() {
        val repo = ConfigRepository(app)
        assertEquals(NetworkState.SUCCESS, refresh(repo))

        val config = repo.appConfig.await()!!
        assertEquals(1L, config.id)
        assertEquals(listOf(10L, 11L), listOf(config.articles_category, config.mobile_only_articles_category))
        assertEquals(api.server.url("/pages/privacy"), config.privacy_policy_url)

        val images = repo.imagesConfig.await()!!
        assertEquals(api.server.url("/images/config/splash.png"), images.splash_image_url)
        // Equal bytes show that the splash image was downloaded and written to the stored path.
        assertArrayEquals(ApiServer.png("/images/config/splash.png"), File(images.splash_image_path!!).readBytes())
        assertEquals("logo_image_small.png", File(images.logo_image_small_path!!).name)

        val ads = repo.adsConfig.await()!!
        assertEquals(api.server.url("/pages/ads"), ads.ads_url)
        assertEquals(listOf(3, 4), listOf(ads.event_blocks_count, ads.news_blocks_count))

        // The menu is awaited until it has all 5 items, since its LiveData can first deliver an
        // empty or partial list.
        assertEquals(listOf("Coming Soon", "Light Show", "Tickets", "Team Shop", "Terms of Use"),
            repo.appMenu.await { it?.size == 5 }!!.map { it.title })

        val sports = SportsRepository(app)
        assertEquals(listOf("football", "mbball", "wbball", "wrestling", "golf"), sports.allSports.await { it?.size == 5 }!!.map { it.code })
        assertEquals(listOf(2L, 1L), runBlocking { sports.getSeasons() }.map { it.id })
        // A single refresh subscribes to the config's default topic and to one topic per sport.
        assertEquals(setOf("all-fans", "football", "mens-basketball", "womens-basketball", "wrestling", "golf"),
            FirebaseMessaging.getInstance().topics)

        // the home page's blocks, the server time and the ads decide the home page
        assertEquals(HomePageConfig(api.server.url("/pages/ads"), 4, 2, 3, 4, "Recent Results"),
            runBlocking { repo.getHomePageConfig() })
        assertEquals("Recent Results", Prefs.getTopEventsTitle(app))
        // -99 is only the fallback, so a missing key fails. 0 means no hours between the server's
        // time and the device's.
        assertEquals(0, Prefs.getPrefs(app)!!.getInt("timeDiffInHours", -99))

        // the location at 0,0 is dropped
        val geofences = runBlocking { repo.getGeofenceRequest() }!!.geofences
        assertEquals(listOf("geo-stadium", "geo-arena"), geofences.map { it.requestId })
        // The first fence's radius is 1500 scaled by 0.3048, about 457.2.
        assertEquals(1500 * 0.3048f, geofences[0].radius, 0.01f)
        // a radius of 0 takes the default
        assertEquals(4830f, geofences[1].radius, 0.01f)
    }

    @Test
    fun aSecondRefreshReplacesTheConfigAndTheMenuSweepKeepsFreshItems() {
        val repo = ConfigRepository(app)
        refresh(repo)
        // The edits rename the default topic, remove the Team Shop menu item and rename Tickets,
        // so the second refresh has a change of each kind to apply.
        val config = api.server.node("config")
            .replace("\"all-fans\"", "\"every-fan\"")
            .replace("""{"link":"/pages/shop","title":"Team Shop","icon_url":"/images/menu/shop.png","position":2},""", "")
            .replace("\"Tickets\"", "\"Buy Tickets\"")
        api.server.replaceNode("config", config)
        refresh(repo)

        assertEquals("every-fan", repo.appConfig.await { it?.default_topic == "every-fan" }!!.default_topic)
        // The removed item is swept out while the renamed one stays, so 5 items become 4.
        assertEquals(listOf("Coming Soon", "Light Show", "Buy Tickets", "Terms of Use"),
            repo.appMenu.await { it?.size == 4 }!!.map { it.title })
        assertEquals(2, runBlocking { repo.getGeofenceRequest() }!!.geofences.size)
        assertTrue("every-fan" in FirebaseMessaging.getInstance().topics)
        // The old default topic is left when the new one is subscribed.
        assertTrue("all-fans" !in FirebaseMessaging.getInstance().topics)
    }

    @Test
    fun aRefreshThatCannotReachTheServerEndsInError() {
        val repo = ConfigRepository(app)
        // With the server stopped before the refresh, the request fails and the posted state is an
        // error.
        api.server.stop()
        assertTrue(refresh(repo)!!.isError)
    }
}
