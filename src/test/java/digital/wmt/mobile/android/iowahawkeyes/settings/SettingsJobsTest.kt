/*
 * Each test starts the whole app with a fresh AppDriver, closed by use when the test ends. It
 * drives the screens with this package's step helpers, such as home, settings, tab, click, pick,
 * press and answer, in the order a person would use them. It then checks what the screens show,
 * the values saved in Prefs, the messaging topics, the registered geofences, the activities
 * started and the requests the server received. Every step waits on the screen that the step
 * before it opened, so the steps only work in the order written.
 */
package digital.wmt.mobile.android.iowahawkeyes.settings

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import com.google.android.gms.location.GeofencingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.paciolan.mobileSDK.MobileSDK
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.auth.LoginFragment
import digital.wmt.mobile.android.iowahawkeyes.auth.ResetPwdFragment
import digital.wmt.mobile.android.iowahawkeyes.auth.SignUpFragment
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.menu.FanFragment
import digital.wmt.mobile.android.iowahawkeyes.menu.MoreFragment
import digital.wmt.mobile.android.iowahawkeyes.paciolan.PaciolanTabFragment
import digital.wmt.mobile.android.iowahawkeyes.sports.SportsFragment
import digital.wmt.mobile.android.iowahawkeyes.sportsinfo.SportsInfoFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings and sign-in jobs, each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val sportTopics = setOf("football", "mens-basketball", "womens-basketball", "wrestling", "golf")


    @Test
    fun settingsShowsTheAccountAndSavesEachChoice() = AppDriver().use { d ->
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("herky@example.com", "secret1")
        auth.currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Herky").build())
        auth.signOut()
        // settings() returns only once the config refresh Settings starts has finished, that is,
        // once the config request count has grown and equals the seasons count.
        val settings = d.home().settings()
        assertTrue(d.shown(R.id.btn_login) && d.shown(R.id.btn_signup))
        assertFalse(d.shown(R.id.btn_logout) || d.shown(R.id.tv_logged_in_as))
        auth.signInWithEmailAndPassword("herky@example.com", "secret1")
        // The buttons change only after the sign-in reaches the screen, so the test waits for
        // logout to show before asserting.
        d.waitUntil { d.shown(R.id.btn_logout) }
        assertFalse(d.shown(R.id.btn_login) || d.shown(R.id.btn_signup))
        assertEquals("Logged in as Herky", d.text(R.id.tv_logged_in_as))

        d.click(R.id.btn_home_settings)
        d.pick(1)
        assertEquals("My teams and top events", d.text(R.id.tv_home_setting))
        assertEquals(1, Prefs.getHomeFilter(d.app))
        d.click(R.id.btn_video_settings)
        d.pick(1)
        assertEquals("Wi-Fi and mobile data", d.text(R.id.tv_video_setting))
        assertEquals(1, Prefs.getVideoAutoplay(d.app))

        val pushTopics = sportTopics + "all-fans"
        // Subscriptions follow the config refresh, so the test waits for them. It uses containsAll
        // because other topics, such as the geo ones, may also be present.
        d.waitUntil { topics().containsAll(pushTopics) }
        d.click(R.id.btn_notifications)
        d.waitUntil { topics().none { it in pushTopics } }
        assertFalse(Prefs.getNotifications(d.app))
        d.click(R.id.btn_notifications)
        d.waitUntil { topics().containsAll(pushTopics) }

        // The stored value is read first, so the toggle is checked against its inverse whatever
        // the starting state is.
        val sound = Prefs.getSoundPrefs(d.app)
        d.click(R.id.btn_sound_prefs)
        assertEquals(!sound, Prefs.getSoundPrefs(d.app))

        d.waitUntil { settings.geofenceRequest != null }
        d.click(R.id.btn_location)
        // The order is fixed: confirm a dialog, grant fine location, confirm again, then grant
        // background location. answer asserts that the pending request is for exactly the
        // permission it names.
        d.press()
        d.answer(ACCESS_FINE_LOCATION, true)
        d.press()
        d.answer(ACCESS_BACKGROUND_LOCATION, true)
        val fences = GeofencingClient.getRegisteredGeofences()
        assertEquals(listOf("geo-stadium", "geo-arena"), fences.map { it.requestId })
        // 1500 × 0.3048 = 457.2, converted to Float, which must equal the first fence's radius
        // exactly. The second fence's radius is 4830.
        assertEquals(listOf((1500 * 0.3048).toFloat(), 4830f), fences.map { it.radius })
        assertTrue(Prefs.isLocationEnabled(d.app))
        FirebaseMessaging.getInstance().subscribeToTopic("geo-stadium") // as on entering the stadium's fence
        d.click(R.id.btn_location)
        d.waitUntil { "geo-stadium" !in topics() }
        assertTrue(GeofencingClient.getRegisteredGeofences().isEmpty())
        assertFalse(Prefs.isLocationEnabled(d.app))

        // Each legal button opens a web view on its server page. back must return to Settings
        // before the next button is tapped.
        for ((button, page) in listOf(R.id.btn_terms to "/pages/terms", R.id.btn_policy to "/pages/privacy")) {
            d.click(button)
            d.waitUntil { d.fragment is WebViewFragment }
            assertEquals(d.server.url(page), d.loadedUrl())
            d.back()
            d.waitUntil { d.fragment is SettingsFragment }
        }
        d.click(R.id.btn_my_teams)
        d.waitUntil { d.fragment is SportsFragment }
    }

    @Test
    fun signUpLogOutLogInAndResetThePassword() = AppDriver().use { d ->
        val auth = FirebaseAuth.getInstance()
        d.home().settings()
        d.click(R.id.btn_signup)
        d.waitUntil { d.fragment is SignUpFragment }
        // Clicks Register and expects the given error. The fields are filled one at a time, so
        // each message is the first check still unmet: username, then email, then password, then
        // the mismatch.
        val register = { message: String ->
            d.click(R.id.btn_register)
            assertEquals(message, d.text(R.id.tv_error))
        }
        register("Please enter a username.")
        d.type(R.id.et_username, "Herky")
        register("Please enter your email address.")
        d.type(R.id.et_email, "herky@example.com")
        register("Please enter a password.")
        d.type(R.id.et_password, "secret1")
        d.type(R.id.et_password_confirmation, "secret2")
        register("The passwords do not match.")
        d.type(R.id.et_password_confirmation, "secret1")
        d.click(R.id.btn_register)
        d.waitUntil { d.fragment is SettingsFragment }
        assertEquals("Herky", auth.currentUser?.displayName)
        assertEquals("Logged in as Herky", d.text(R.id.tv_logged_in_as))

        d.click(R.id.btn_logout)
        // Logging out shows a toast and clears the current user at once, with no wait.
        assertEquals("You have been logged out.", ShadowToast.getTextOfLatestToast())
        assertNull(auth.currentUser)
        assertTrue(d.shown(R.id.btn_login))

        d.click(R.id.btn_login)
        d.waitUntil { d.fragment is LoginFragment }
        d.type(R.id.et_email, "herky@example.com")
        // A wrong password shows the auth service's own message and leaves the user signed out.
        d.type(R.id.et_password, "secret2")
        d.click(R.id.btn_login)
        assertEquals("The password is invalid or the user does not have a password.", d.text(R.id.tv_error))
        assertNull(auth.currentUser)
        d.type(R.id.et_password, "secret1")
        d.click(R.id.btn_login)
        d.waitUntil { d.fragment is SettingsFragment }
        assertEquals("herky@example.com", auth.currentUser?.email)
        assertTrue(d.shown(R.id.btn_logout))

        d.click(R.id.btn_logout)
        d.click(R.id.btn_login)
        d.waitUntil { d.fragment is LoginFragment }
        d.click(R.id.btn_forgot_pwd)
        d.waitUntil { d.fragment is ResetPwdFragment }
        d.click(R.id.btn_reset)
        assertEquals("Please enter your email address.", d.text(R.id.tv_error))
        d.type(R.id.et_email, " herky@example.com ")
        d.click(R.id.btn_reset)
        assertEquals("A password reset link has been sent to your email address.", d.text(R.id.tv_error))
        assertEquals(listOf("herky@example.com"), auth.sentPasswordResetEmails)
    }

    @Test
    fun moreOpensTheLightShowAndTheConfigsMenuLinks() = AppDriver().use { d ->
        d.home().tab(R.id.tab_more)
        d.waitUntil { "Team Shop" in d.rows() }
        assertEquals("Light Show", d.rows().first())
        d.tapRow("Light Show")
        // nextStartedActivity takes the started intent off the queue, so its class and its xc_url
        // extra can be checked.
        val started = shadowOf(d.app).nextStartedActivity
        assertEquals("com.xcite.cordova.XCCordovaActivity", started.component?.className)
        assertEquals("https://lightshow.example/show", started.getStringExtra("xc_url"))
        d.tapRow("Team Shop")
        d.waitUntil { d.fragment is WebViewFragment }
        assertEquals(d.server.url("/pages/shop"), d.loadedUrl())
    }

    @Test
    fun fanOpensPromotionsAndSwagAndOnlyLogsTheRest() = AppDriver().use { d ->
        d.home().tab(R.id.fanFragment)
        for ((title, link) in listOf(
            "Promotions" to "https://team-sports.example/promotions-homepage/",
            "Digital Swag" to "https://team-sports.example/digitalswag/"
        )) {
            d.tapRow(title)
            d.waitUntil { d.fragment is WebViewFragment }
            assertEquals(link, d.loadedUrl())
            d.back()
            d.waitUntil { d.fragment is FanFragment }
        }
        val analytics = FirebaseAnalytics.getInstance(d.app)
        analytics.reset()
        d.tapRow("Fan Cam")
        d.waitUntil { true }
        // Fan Cam starts nothing and leaves the Fan screen showing; it only logs a menu_item_open
        // event naming the item.
        assertTrue(d.fragment is FanFragment)
        assertEquals(listOf("Fan Cam"), analytics.loggedEvents.filter { it.name == "menu_item_open" }.map { it.params!!.getString("item") })
    }

    @Test
    fun theBottomTabsSwitchBetweenTheFiveTabScreens() = AppDriver().use { d ->
        d.home()
        for ((tab, screen) in listOf(
            R.id.tab_sports to SportsInfoFragment::class, R.id.tab_tickets to PaciolanTabFragment::class,
            R.id.fanFragment to FanFragment::class, R.id.tab_more to MoreFragment::class, R.id.tab_home to HomeFragment::class
        )) {
            d.tab(tab)
            d.waitUntil { screen.isInstance(d.fragment) }
        }
        assertEquals(R.id.tab_home, d.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun ticketsStartsTheTicketSdkWithBuyAndManageConfigs() = AppDriver().use { d ->
        d.home().tab(R.id.tab_tickets)
        val sdk = MobileSDK.getInstance()
        // Reads a bundled asset as text, to compare with the config string that the ticket SDK
        // last received.
        val asset = { name: String -> d.app.assets.open(name).bufferedReader().readText() }
        d.click(R.id.btn_buy_tickets)
        assertEquals(asset("paciolan_events_config.json"), sdk.lastConfig)
        assertSame(d.current, sdk.lastActivity)
        d.click(R.id.btn_manage_tickets)
        assertEquals(asset("paciolan_manage_tickets_config.json"), sdk.lastConfig)
        assertNotEquals(asset("paciolan_events_config.json"), sdk.lastConfig)
        // One SDK start for each of the two taps.
        assertEquals(2, sdk.startCount)
    }
}
