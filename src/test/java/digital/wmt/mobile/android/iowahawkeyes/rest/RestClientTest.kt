/*
 * Robolectric tests that call RestClient against the stub server once per endpoint family and
 * check how the JSON lands in the model fields: config, home blocks, seasons, events, news, social
 * feeds, rosters, records, live stats, push feedback and file download. The client is created
 * lazily on first use inside a test, and today is taken once per test instance, so date-based
 * expectations match the day the stub data is built around. The last test covers the failure
 * paths: an error status, an unknown id, a repeated news request and empty JSON.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import digital.wmt.mobile.android.iowahawkeyes.ApiServerRule
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubs.ApiServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    @get:Rule val api = ApiServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lazy defers construction into the test body, after the rule has set up the server.
     */
    private val client by lazy { RestClient(app) }
    private val today = LocalDate.now()

    @Test
    fun configHomePageAndSeasons() = runBlocking {
        val config = client.getAppConfig()!!
        assertEquals("all-fans", config.default_topic)
        assertEquals(listOf(10L, 11L), listOf(config.articles_category, config.mobile_only_articles_category))
        // Image and page URLs in the stub data are relative and come back resolved against the
        // server's address, so they are compared with api.server.url.
        assertEquals(api.server.url("/images/config/logo.png"), config.images?.logo_image)
        assertEquals(5, config.app_menu?.size)
        assertEquals(4, config.advertisement?.news_blocks_count)
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), config.sports?.map { it.id })
        assertEquals(listOf("geo-stadium", "geo-arena", "geo-unplaced"), config.locations_topics?.map { it.topic_name })
        // Coordinates are doubles, compared with a 1e-9 tolerance.
        assertEquals(-91.5511, config.locations_topics!![0].location_address?.long!!, 1e-9)

        val blocks = client.getHomeConfig()?.data?.blocks!!
        assertEquals("schedule_event_in_progress_by_wmt", blocks[0].type)
        // Turns the block's field list into a map keyed by field name; values keep the types they
        // were parsed into: a CSEvent, a CSImage, a Boolean or a String, depending on the field.
        val fields = blocks[0].fields!!.associate { it.field to it.value }
        assertEquals(150L, (fields["event"] as CSEvent).ID)
        assertEquals(api.server.url("/images/live/150.png"), (fields["background_image"] as CSImage).url)
        assertEquals(true, fields["is_title_displayed"])
        assertEquals("9001", fields["stream_id"])
        // Block 4's first field is a plain string heading.
        assertEquals("Recent Results", blocks[4].fields!![0].value)

        // Seasons come back newest first.
        assertEquals(listOf(2L, 1L), client.getSeasons()?.data?.map { it.id })
    }

    @Test
    fun eventsToAndFromADateBySportAndSeasonTopEventsAndOneEvent() = runBlocking {
        // Sport 1, season 2: events up to today run newest first, beginning with today's event
        // 150, and fit on one page.
        val past = client.getPagedEventsToDate(today, listOf(1), listOf(2), 1)!!
        assertEquals(listOf(150L, 114L, 113L, 112L, 111L, 110L), past.data?.map { it.id })
        assertEquals(1L, past.meta?.pagination?.total_pages)
        val coming = client.getPagedEventsFromDate(today, listOf(1), listOf(2), 1)!!
        // Events from today on also begin with 150, so today's game appears in both directions,
        // followed by later games in ascending order.
        assertEquals(listOf(150L, 115L, 116L, 117L, 118L, 119L), coming.data?.map { it.id })
        assertEquals(listOf(201L), client.getPagedEvents(listOf(2), listOf(1), 1)?.data?.map { it.id })

        // In both calls the count returned equals the last argument: 3 events here and 2 in the
        // next call.
        val top = client.getTopEvents(listOf(1, 2), listOf(2), 1, 3)
        assertEquals(listOf(150L, 250L, 212L), top.map { it.id })
        // today's 23:30 game is still upcoming: not a top event
        assertEquals(listOf(350L, 312L), client.getTopEvents(listOf(3), listOf(2), 1, 2).map { it.id })

        val event = client.getEvent(150)!!
        assertEquals("Rivalry Game", event.name)
        // Event 150 is dated today at 11:00 and no longer counts as upcoming.
        assertEquals(today.toString(), event.date)
        assertEquals("11:00:00", event.time)
        assertEquals("2", event.season)
        assertEquals(false, event.is_upcoming_event)
        assertEquals(listOf(1L), event.sport_categories?.map { it.id })
        // Broadcasts stay raw JSON, here an array of two.
        assertEquals(2, event.broadcastsJson?.asJsonArray?.size())
    }

    @Test
    fun newsBySportAndCategoryPagedAndOneItem() = runBlocking {
        val newsDao = DBHelper.getInstance(app).database.newsDao
        // getNews takes the news DAO; page 1 of sport 1, categories 10 and 11, has 25 items.
        val first = client.getNews(listOf(1), listOf(10, 11), 1, newsDao = newsDao)
        assertEquals(25, first.size)
        assertEquals(1001L, first[0].news.id)
        // Each item carries its page number and the total number of pages, here page 1 of 2.
        assertEquals(listOf(1L, 2L), listOf(first[0].page, first[0].totalPages))
        val second = client.getNews(listOf(1), listOf(10, 11), 2, newsDao = newsDao)
        // Page 2 holds the four remaining ids.
        assertEquals(listOf(1122L, 1123L, 1124L, 1125L), second.map { it.news.id })
        // The "video" format argument narrows category 10 to its single video post.
        assertEquals(listOf(1003L), client.getNews(listOf(1), listOf(10), 1, "video", newsDao).map { it.news.id })
        assertEquals(listOf(1008L), client.getNews(listOf(5), listOf(11), 1, newsDao = newsDao).map { it.news.id })

        // getNewsById returns the post together with its linked sports and categories.
        val item = client.getNewsById(1003)!!
        assertEquals("video", item.news.post_format)
        assertEquals(api.server.url("/pages/videos/1003"), item.news.video?.url)
        assertEquals(api.server.url("/images/news/1003.png"), item.news.image?.image)
        assertEquals(listOf(1L), item.sportItems?.map { it.id })
        assertEquals(listOf("articles"), item.categories?.map { it.slug })
    }

    @Test
    fun socialFeedsByNetwork() = runBlocking {
        // Asking only for twitter and instagram leaves out facebook posts; 25 of them fill page 1
        // of 2.
        val feed = client.getFeeds(listOf(1, 2, 3, 4), listOf("twitter", "instagram"), 1)!!
        assertEquals(25, feed.data?.size)
        assertEquals(2L, feed.meta?.pagination?.total_pages)
        assertTrue(feed.data!!.none { it.type == "facebook" })
        // Sport 4 has one instagram carousel post with three children.
        val instagram = client.getFeeds(listOf(4), listOf("instagram"), 1)?.data!!.single()
        assertEquals("CAROUSEL_ALBUM", instagram.options?.type)
        assertEquals(3, instagram.options?.children?.size)
        assertEquals("@team.insta", instagram.published_by?.account)
    }

    @Test
    fun rostersByType() = runBlocking {
        val roster = client.getRostersForSport(1, 2, "roster", 1)!!
        assertEquals(25, roster.data?.size)
        assertEquals(2L, roster.meta?.pagination?.total_pages)
        val alex = roster.data!![0]
        assertEquals("Carter", alex.last_name)
        // The jersey number is read from the season profile for season 2, and class year from the
        // labelled profile fields.
        assertEquals("7", alex.season_profile_fields?.first { it.season_id == 2L }?.jersey_number)
        assertEquals("Senior", alex.profile_fields?.first { it.label == "Year" }?.value)
        // The type argument switches between players, coaches and staff for the same sport and
        // season.
        assertEquals(listOf(3101L, 3102L), client.getRostersForSport(1, 2, "coach", 1)?.data?.map { it.id })
        // Only the staff entries with a title are kept, leaving the physician.
        assertEquals(listOf("Team Physician"), client.getRostersForSport(1, 2, "staff", 1)?.data?.filter { it.title != null }?.map { it.position })
    }

    @Test
    fun seasonRecordsAndLiveWmtStats() = runBlocking {
        // Season 2, sport 1: 2 wins, 1 loss, on a one-win streak.
        val records = client.getSeasonRecords(2, 1)?.records!!
        assertEquals(listOf(2, 1), listOf(records.overall?.wins, records.overall?.loses))
        assertEquals("W1", records.streak?.title)

        // The stats are keyed by stream id, the same "9001" as the home live block's stream_id.
        val stats = client.getWmtStats("9001")!!
        assertEquals(listOf("RCH", "RSU"), listOf(stats.team1Name, stats.team2Name))
        assertEquals(listOf("14", "10"), listOf(stats.team1Score, stats.team2Score))
        assertEquals(api.server.url("/images/teams/rch.png"), stats.team1Logo)
        assertEquals("2nd", stats.periodText)
        assertEquals("08:42", stats.clockText)
        // A second stream reports a finished game.
        assertEquals("Final", client.getWmtStats("9002")?.periodText)
    }

    @Test
    fun pushFeedbackDeliveredAndOpenedReachesTheServer() = runBlocking {
        // The server records the feedback calls in order, each status sent as its lowercase name.
        client.pushFeedback("msg 1", PushMessageStats.STATUS_DELIVERED)
        client.pushFeedback("msg 1", PushMessageStats.STATUS_OPENED)
        assertEquals(
            listOf(ApiServer.PushFeedback("msg 1", "delivered"), ApiServer.PushFeedback("msg 1", "opened")),
            api.server.pushFeedback()
        )
    }

    @Test
    fun imageHeadAndDownloadToAFile() = runBlocking {
        val url = api.server.url("/images/config/logo.png")
        // Fetching headers counts as exactly one request to the image path.
        val headers = client.getHeaders(url)!!
        assertEquals("image/png", headers["Content-Type"])
        assertTrue(headers.getDate("date") != null)
        assertEquals(1, api.server.requestCount("/images/config/logo.png"))

        // The file takes the given base name plus the image's extension, and its bytes match what
        // the server serves.
        val file = client.downloadFile(url, "logo", app.filesDir)!!
        assertEquals("logo.png", file.name)
        assertArrayEquals(ApiServer.png("/images/config/logo.png"), file.readBytes())
    }

    @Test
    fun errorStatusRepeatedNewsRequestAndEmptyJsonReadAsNull() = runBlocking {
        // With the config path failing with 503, getAppConfig returns null instead of throwing; an
        // unknown event id also gives null.
        api.server.failPath("config", 503)
        assertNull(client.getAppConfig())
        assertNull(client.getEvent(424242))

        val newsDao = DBHelper.getInstance(app).database.newsDao
        // The first request for this page succeeds; an identical request right after it throws an
        // IOException with this message.
        client.getNews(listOf(2), listOf(10), 1, newsDao = newsDao)
        try {
            client.getNews(listOf(2), listOf(10), 1, newsDao = newsDao)
            fail("a repeated news request must be cancelled")
        } catch (e: IOException) {
            assertEquals("Cancelling request", e.message)
        }
        // The first getNewsById returns the item; the second returns null, and the server sees one
        // request, so the repeat never reaches it.
        assertEquals(1004L, client.getNewsById(1004)?.news?.id)
        assertNull(client.getNewsById(1004))
        assertEquals(1, api.server.requestCount("news/1004"))

        // The server answers these requests with empty JSON, so the records and event data read as
        // null.
        assertNull(client.getSeasonRecords(2, 5)?.records)
        assertNull(client.getPagedEvents(listOf(99), listOf(2), 1)?.data)
    }
}
