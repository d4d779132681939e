package digital.wmt.mobile.android.iowahawkeyes.news

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.home.homeRows
import digital.wmt.mobile.android.iowahawkeyes.home.openHome
import digital.wmt.mobile.android.iowahawkeyes.home.row
import digital.wmt.mobile.android.iowahawkeyes.home.rowOf
import digital.wmt.mobile.android.iowahawkeyes.home.text
import digital.wmt.mobile.android.iowahawkeyes.schedule.asked
import digital.wmt.mobile.android.iowahawkeyes.schedule.await
import digital.wmt.mobile.android.iowahawkeyes.schedule.list
import digital.wmt.mobile.android.iowahawkeyes.schedule.tapMenu
import digital.wmt.mobile.android.iowahawkeyes.schedule.webView
import digital.wmt.mobile.android.iowahawkeyes.webview.VideoViewFragment
import digital.wmt.mobile.android.iowahawkeyes.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** News of one sport and the video view, each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /** Home's block title of [sport] → its news list. */
    private fun AppDriver.newsOf(sport: String): RecyclerView {
        rowOf { it is SportNewsBlock && it.sportName == sport }.findViewById<View>(R.id.btn_sport_title)!!.performClick()
        await<NewsFragment> { it.requireView().findViewById<View>(R.id.list_news)!!.isShown }
        return list(R.id.list_news)
    }

    /**
     * Football's 29 stories (articles and mobile-only, up to tomorrow) come as a page of 25 and, as the list nears its end, a
     * page of 4, newest first, with an ad after every 4th row; a story opens its article, whose share sends the
     * permalink, and a video story the video view.
     */
    @Test
    fun newsOfASportPagesOnShowsAdsAndOpensItsStories() = AppDriver().use { driver ->
        driver.openHome("Football") { homeRows.any { it is SportNewsBlock } }
        val news = driver.newsOf("Football")
        assertEquals("Football News", driver.fragment!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title)
        driver.waitUntil { news.adapter!!.itemCount >= 25 }
        assertEquals(listOf("Rivalry week is here", "Depth chart released for Rival State", "Highlights: Eastfield", "Football notebook 1"),
            (0..3).map { news.row(it).text(R.id.tv_title) })
        assertEquals(listOf(false, false, false, true, false, false, false, true), (0..7).map { news.row(it).findViewById<View>(R.id.ad_container)!!.isShown })
        assertEquals(driver.server.url("/pages/ads"), shadowOf(news.row(3).findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        news.row(24)
        driver.waitUntil { news.adapter!!.itemCount == 29 }
        assertTrue(driver.asked("news", "page=1", "sports[]=1"))
        assertTrue(driver.asked("news", "page=2", "sports[]=1"))
        assertEquals("Football notebook 26", news.row(28).text(R.id.tv_title))

        news.row(1).findViewById<View>(R.id.news_container)!!.performClick()
        driver.await<WebViewFragment>()
        assertEquals(driver.server.url("/pages/news/1002"), shadowOf(driver.webView()).lastLoadedUrl)
        driver.tapMenu(R.id.action_share)
        assertEquals(driver.server.url("/pages/news/1002"), driver.sharedText())

        driver.current.onBackPressed()
        driver.await<NewsFragment>()
        driver.list(R.id.list_news).row(2).findViewById<View>(R.id.news_container)!!.performClick()
        driver.await<VideoViewFragment>()
        driver.waitUntil { shadowOf(driver.webView()).lastLoadedUrl != null }
        assertEquals(driver.server.url("/pages/videos/1003"), shadowOf(driver.webView()).lastLoadedUrl)
    }

    /**
     * The video view fetches its story by id with the video: a YouTube video plays in YouTube's embedded player, a
     * Facebook one in Facebook's, each under its excerpt, or its title where the excerpt is empty.
     */
    @Test
    fun videoViewPlaysEachKindUnderItsExcerptOrTitle() = AppDriver().use { driver ->
        val server = driver.server
        server.replaceNode("news", server.node("news").replace("\"title\":\"Locker room celebration\"", "\"title\":\"Locker room celebration\",\"excerpt\":\" \""))
        driver.openHome("Men's Basketball", "Women's Basketball") { homeRows.count { it is SportNewsBlock && it.newsFormat == "video" } == 2 }
        fun open(title: String): String {
            val home = driver.fragment
            driver.rowOf { it is SportNewsBlock && it.newsTitle == title }.findViewById<View>(R.id.news_container)!!.performClick()
            driver.await<VideoViewFragment> { shadowOf(driver.webView()).lastLoadDataWithBaseURL != null }
            val loaded = shadowOf(driver.webView()).lastLoadDataWithBaseURL
            val text = driver.fragment!!.requireView().findViewById<TextView>(R.id.tv_excerpt)!!
            val shown = "${loaded.baseUrl} ${loaded.data} ${text.isShown} ${text.text}"
            driver.current.onBackPressed()
            driver.waitUntil { driver.fragment === home }
            return shown
        }
        val youtube = open("Press conference after Eastfield")
        assertTrue(youtube, youtube.startsWith("https://www.youtube.com <iframe") && "src='https://www.youtube.com/embed/hawk1004?" in youtube)
        assertTrue(youtube, youtube.endsWith("true Press conference after Eastfield. Read the full story on the team site."))
        assertTrue(server.requests().any { it.path() == "/api/news/1004" && "include[]=video" in it.query() })
        val facebook = open("Locker room celebration")
        assertTrue(facebook, facebook.startsWith("https://www.facebook.com <iframe src=\"https://www.facebook.com/plugins/video.php?href=" +
            java.net.URLEncoder.encode(server.url("/pages/facebook/videos/1005"), "UTF-8")))
        assertTrue(facebook, facebook.endsWith("true Locker room celebration"))
        assertFalse(server.requests().none { it.path() == "/api/news/1005" })
    }

    /** A story without image or video is the same as its unchanged copy, so its row is not redrawn. */
    @Test
    fun aStoryWithoutImageOrVideoEqualsItsCopy() {
        val story = News(1, "Title", "Excerpt", null, null, "/pages/news/1", null, "standard", null)
        assertTrue(story.isEqual(story.copy()))
    }
}
