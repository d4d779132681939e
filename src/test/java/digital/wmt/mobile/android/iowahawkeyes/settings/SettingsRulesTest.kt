/*
 * Covers the edge rules: choices that survive reopening Settings and its config refresh, each way
 * the location flow can be refused, and the auth service's error messages. It also covers how
 * often Settings registers as an auth listener, a collision dialog recreated by a rotation, terms
 * and privacy rows that depend on the config, and a More row that only logs. The two private
 * extensions add a switch reader and a location tap to AppDriver for this class. Most tests start
 * through home().settings(), so they rely on the shared step helpers waiting for the config
 * refresh.
 */
package digital.wmt.mobile.android.iowahawkeyes.settings

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.google.android.gms.location.GeofencingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.auth.CollisionDialogFragment
import digital.wmt.mobile.android.iowahawkeyes.auth.LoginFragment
import digital.wmt.mobile.android.iowahawkeyes.auth.ResetPwdFragment
import digital.wmt.mobile.android.iowahawkeyes.auth.SignUpFragment
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.menu.MoreFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules and branches that Settings, the account screens and More rest on. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private fun AppDriver.switch(id: Int) = view<SwitchCompat>(id).isChecked

    /**
     * The cast fails unless Settings is the current screen. The helper waits for the geofence
     * request before tapping, as the location flow needs it.
     */
    private fun AppDriver.locationOn() {
        val settings = fragment as SettingsFragment
        waitUntil { settings.geofenceRequest != null }
        click(R.id.btn_location)
    }

    @Test
    fun savedChoicesAreShownAgainAndHoldThroughTheNextConfigRefresh() = AppDriver().use { d ->
        d.home().settings()
        d.click(R.id.btn_home_settings)
        d.pick(1)
        d.click(R.id.btn_video_settings)
        d.pick(1)
        // The test waits for the subscription, so the tap that follows turns off notifications
        // that were actually subscribed.
        d.waitUntil { "all-fans" in topics() }
        d.click(R.id.btn_notifications)
        d.locationOn()
        d.press()
        d.answer(ACCESS_FINE_LOCATION, true)
        d.press()
        d.answer(ACCESS_BACKGROUND_LOCATION, true)
        // With notifications off and location on, no topics remain and the two fences are
        // registered.
        d.waitUntil { topics().isEmpty() && GeofencingClient.getRegisteredGeofences().size == 2 }

        // leaving and opening Settings again refreshes the config, which redoes topics and geofences
        d.back()
        d.waitUntil { d.fragment is HomeFragment }
        d.settings()
        assertEquals("My teams and top events", d.text(R.id.tv_home_setting))
        assertEquals("Wi-Fi and mobile data", d.text(R.id.tv_video_setting))
        // After the refresh, notifications are still off, so no topics come back. Location is
        // still on, so the same two fences are registered again.
        assertFalse(d.switch(R.id.btn_notifications))
        assertTrue(d.switch(R.id.btn_location))
        assertEquals(emptySet<String>(), topics())
        assertEquals(listOf("geo-stadium", "geo-arena"), GeofencingClient.getRegisteredGeofences().map { it.requestId })
    }

    @Test
    fun aRefusedLocationStepTurnsTheSwitchOff() = AppDriver().use { d ->
        d.home().settings()
        // Three refusals, each stopping one step later: the first dialog's negative button, a
        // denied fine location, and then fine location granted but background location denied.
        val refusals = listOf<AppDriver.() -> Unit>(
            { press(DialogInterface.BUTTON_NEGATIVE) },
            { press(); answer(ACCESS_FINE_LOCATION, false) },
            { press(); answer(ACCESS_FINE_LOCATION, true); press(); answer(ACCESS_BACKGROUND_LOCATION, false) },
        )
        // Each round reuses the same Settings screen. It starts with the switch off, because the
        // round before it was refused.
        for (refuse in refusals) {
            d.locationOn()
            d.refuse()
            assertFalse(d.switch(R.id.btn_location))
            assertFalse(Prefs.isLocationEnabled(d.app))
            d.waitUntil {
                d.current.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text ==
                    "Team Sports  needs location access to provide location-based features"
            }
            // A refusal at any step leaves no fence registered.
            assertTrue(GeofencingClient.getRegisteredGeofences().isEmpty())
        }
    }

    @Test
    fun theAuthServicesRefusalsAreShownAsItsMessages() = AppDriver().use { d ->
        val auth = FirebaseAuth.getInstance()
        // The account already exists, so the second triple hits the already-in-use error.
        auth.createUserWithEmailAndPassword("herky@example.com", "secret1")
        auth.signOut()
        d.home().settings()
        d.click(R.id.btn_signup)
        d.waitUntil { d.fragment is SignUpFragment }
        d.type(R.id.et_username, "Herky")
        for ((email, password, message) in listOf(
            Triple("someone@example.com", "abc", "The given password is invalid. [ Password should be at least 6 characters ]"),
            Triple("herky@example.com", "secret9", "The email address is already in use by another account."),
            Triple("herky.example.com", "secret9", "The email address is badly formatted."),
        )) {
            d.type(R.id.et_email, email)
            d.type(R.id.et_password, password)
            d.type(R.id.et_password_confirmation, password)
            d.click(R.id.btn_register)
            assertEquals(message, d.text(R.id.tv_error))
            // After each failure, Register is enabled again, ready for the next attempt.
            assertTrue(d.view<android.view.View>(R.id.btn_register).isEnabled)
        }
        assertNull(auth.currentUser)

        val unknown = "There is no user record corresponding to this identifier. The user may have been deleted."
        // Back leaves sign-up for Settings, where Login is reached for the unknown-user case.
        d.back()
        d.click(R.id.btn_login)
        d.waitUntil { d.fragment is LoginFragment }
        d.type(R.id.et_email, "nobody@example.com")
        d.type(R.id.et_password, "secret1")
        d.click(R.id.btn_login)
        assertEquals(unknown, d.text(R.id.tv_error))
        d.click(R.id.btn_forgot_pwd)
        d.waitUntil { d.fragment is ResetPwdFragment }
        d.type(R.id.et_email, "nobody@example.com")
        d.click(R.id.btn_reset)
        assertEquals(unknown, d.text(R.id.tv_error))
        assertTrue(d.view<android.view.View>(R.id.btn_reset).isEnabled)
        // A failed reset sends no email.
        assertEquals(emptyList<String>(), auth.sentPasswordResetEmails)
    }

    /** Settings made again on the way back from Login listens to sign-ins once, and not after it has gone. */
    @Test
    fun settingsListensToTheAccountOnceAcrossItsViews() = AppDriver().use { d ->
        val settings = d.home().settings()
        // Reads FirebaseAuth's private listeners field by reflection, then counts the entries that
        // are this very Settings instance. The count is one after returning from Login and zero
        // after going Home.
        val listeners = FirebaseAuth::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(FirebaseAuth.getInstance()) as List<*>
        d.click(R.id.btn_login)
        d.waitUntil { d.fragment is LoginFragment }
        d.back()
        d.waitUntil { d.fragment === settings }
        assertEquals(1, listeners.count { it === settings })
        d.back()
        d.waitUntil { d.fragment is HomeFragment }
        assertEquals(0, listeners.count { it === settings })
    }

    /** The collision dialog that a rotation makes again closes, as it no longer has its sign-in to finish. */
    @Test
    fun aCollisionDialogMadeAgainByARotationCloses() {
        // a host of its own, which nothing stops afterwards should the rotation leave it broken
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Shows the dialog with two empty callbacks on the host's fragment manager, under the tag
        // looked up below.
        CollisionDialogFragment.getInstance("password", {}, {}).show(host.get().supportFragmentManager, "collision")
        // Idling lets the show transaction commit before the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("collision") != null)
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.get().supportFragmentManager.findFragmentByTag("collision"))
    }

    @Test
    fun termsAndPrivacyShowOnlyWhenTheConfigHasTheirLinks() = AppDriver().use { d ->
        val config = JSONObject(d.server.node("config"))
        config.remove("privacy_policy_url")
        d.server.replaceNode("config", config.toString())
        d.home().settings()
        d.waitUntil { d.shown(R.id.btn_terms) }
        // The policy row and its divider are hidden, while the terms row and its divider stay
        // shown.
        assertFalse(d.shown(R.id.btn_policy) || d.shown(R.id.divider_policy))
        assertTrue(d.shown(R.id.divider_terms))
    }

    @Test
    fun aMoreItemAtPositionMinusTwoOnlyLogs() = AppDriver().use { d ->
        d.home().tab(R.id.tab_more)
        d.waitUntil { "Coming Soon" in d.rows() }
        val analytics = FirebaseAnalytics.getInstance(d.app)
        analytics.reset()
        d.tapRow("Coming Soon")
        d.waitUntil { true }
        // The Coming Soon tap starts no activity and stays on More. It logs exactly one
        // menu_item_open event carrying the item's title and its server url.
        assertNull(shadowOf(d.app).nextStartedActivity)
        assertTrue(d.fragment is MoreFragment)
        val logged = analytics.loggedEvents.single { it.name == "menu_item_open" }.params!!
        assertEquals("Coming Soon" to d.server.url("/pages/coming-soon"), logged.getString("item") to logged.getString("url"))
    }
}
