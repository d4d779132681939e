package digital.wmt.mobile.android.iowahawkeyes.webview

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.home.homeRows
import digital.wmt.mobile.android.iowahawkeyes.home.openHome
import digital.wmt.mobile.android.iowahawkeyes.home.rowOf
import digital.wmt.mobile.android.iowahawkeyes.schedule.await
import digital.wmt.mobile.android.iowahawkeyes.schedule.awaitOutsideActivity
import digital.wmt.mobile.android.iowahawkeyes.schedule.tapMenu
import digital.wmt.mobile.android.iowahawkeyes.schedule.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The web-view screens, each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    /**
     * A story on Home opens its article: back walks the page's history before leaving, share sends the link, a `.pdf`
     * link is downloaded to the files dir and opened through the file provider, a link in another scheme goes to the
     * app that views it.
     */
    @Test
    fun articleLoadsGoesBackSharesAndHandsOnPdfAndOtherLinks() = AppDriver().use { driver ->
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(driver.app.packageManager).apply {
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        driver.openHome("Football") { homeRows.any { it is SportNewsBlock } }
        driver.rowOf { it is SportNewsBlock }.findViewById<View>(R.id.news_container)!!.performClick()
        driver.await<WebViewFragment>()
        val web = driver.webView()!!
        val link = driver.server.url("/pages/news/1001")
        assertEquals(link, shadowOf(web).lastLoadedUrl)

        driver.tapMenu(R.id.action_share)
        assertEquals(link, driver.sharedText())

        val client = shadowOf(web).webViewClient
        val pdf = driver.server.url("/pages/docs/guide.pdf")
        assertEquals(false, client.shouldOverrideUrlLoading(web, pdf))
        val open = driver.awaitOutsideActivity().also { shadowOf(driver.app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
        assertEquals("content://digital.wmt.mobile.android.iowahawkeyes.FileProvider/files/PdfFile.pdf", open.data.toString())
        assertTrue(File(driver.app.filesDir, "PdfFile.pdf").readText().contains("/pages/docs/guide.pdf"))

        assertEquals(true, client.shouldOverrideUrlLoading(web, "tel:5550100"))
        val call = driver.awaitOutsideActivity().also { shadowOf(driver.app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to Uri.parse("tel:5550100"), call.action to call.data)

        // a link the page follows is a step back in its history
        listOf(link, "$link/gallery").forEach { shadowOf(web).pushEntryToHistory(it) }
        // Robolectric's WebView hands no key to its listener, so the back key is given to the listener itself
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(web)
        val keys = info.javaClass.getDeclaredField("mOnKeyListener").apply { isAccessible = true }.get(info) as View.OnKeyListener
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
        driver.current.onBackPressed()
        driver.waitUntil { driver.fragment is HomeFragment }
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    /** The `news?newsId=` deep link loads that story's permalink; `shop` and `tickets` load their fixed links. */
    @Test
    fun deepLinksOpenTheStoryShopAndTickets() = AppDriver().use { driver ->
        driver.deepLink("wmt-hawkeyesports://news?newsId=1002")
        driver.await<NewsWebViewFragment> { shadowOf(driver.webView()).lastLoadedUrl != null }
        assertEquals(driver.server.url("/pages/news/1002"), shadowOf(driver.webView()).lastLoadedUrl)
        assertTrue(driver.server.requests().any { it.path() == "/api/news/1002" })

        driver.deepLink("wmt-hawkeyesports://shop")
        driver.await<ShopFragment>()
        assertEquals("https://store.example/", shadowOf(driver.webView()).lastLoadedUrl)
        driver.deepLink("wmt-hawkeyesports://tickets")
        driver.await<TicketsFragment>()
        assertTrue(shadowOf(driver.webView()).lastLoadedUrl!!.startsWith("https://tickets.example/cgi-bin/ncommerce3/EVExecMacro?linkID=team"))
    }
}
