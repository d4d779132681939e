/*
 * Robolectric checks of App start-up: zone data loads, a messaging token is logged, and analytics
 * collection is switched by the network country each time onCreate runs.
 */
package digital.wmt.mobile.android.iowahawkeyes

import android.content.Context
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun startInitialisesTimeZonesAndLogsTheMessagingToken() {
        val chicago = ZonedDateTime.now(ZoneId.of("America/Chicago"))
        assertEquals("America/Chicago", chicago.zone.id)
        // The message must be longer than the 7 characters of "token: ", so an empty token fails
        // the check.
        assertTrue(ShadowLog.getLogsForTag("FCMToken").any { it.msg.startsWith("token: ") && it.msg.length > 7 })
    }

    @Test
    fun analyticsCollectionFollowsTheNetworkCountry() {
        val analytics = FirebaseAnalytics.getInstance(app)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // The cases mix upper and lower case, so the country check ignores case. RU, BY and UA
        // turn collection off, while US and DE turn it on.
        for ((country, enabled) in listOf("RU" to false, "us" to true, "by" to false, "de" to true, "ua" to false)) {
            telephony.setNetworkCountryIso(country)
            app.onCreate()
            assertEquals(country, enabled, analytics.isAnalyticsCollectionEnabled)
        }
        // no country: the flag stays as it was
        telephony.setNetworkCountryIso(null)
        app.onCreate()
        // The loop's last case, "ua", left collection off.
        assertEquals(false, analytics.isAnalyticsCollectionEnabled)
    }
}
