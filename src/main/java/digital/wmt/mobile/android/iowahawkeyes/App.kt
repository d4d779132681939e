/*
 * Sets up process-wide services once at application start: the ThreeTen time-zone backport first,
 * then analytics collection switched by the device's network country, then Firebase with an
 * asynchronous fetch of the messaging token. Each step runs in order on the main thread inside
 * onCreate, and the token result is only logged.
 */
package digital.wmt.mobile.android.iowahawkeyes

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen

import java.util.Locale

class App : Application() {
    // countries where analytics collection is disabled
    private val restricted = listOf(
        "by", // Belarus
        "ru", // Russian Federation
        "ua"  // Ukraine
    )

    override fun onCreate() {
        super.onCreate()

        AndroidThreeTen.init(this)

        setupAnalytics()

        showFCM()
    }

    private fun setupAnalytics() {
        try {
            // A null manager or country code skips the whole chain, leaving analytics collection
            // unchanged. An empty code is not in the list, so collection is enabled. Locale.US
            // keeps lowercasing stable on any device locale, so "RU" becomes "ru" and turns
            // collection off.
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            telephonyManager
                ?.networkCountryIso
                ?.lowercase(Locale.US)
                ?.let { country ->
                    val isCollectionEnabled = country !in restricted
                    FirebaseAnalytics.getInstance(this)
                        .setAnalyticsCollectionEnabled(isCollectionEnabled)
                    Log.d("Country_ISO", "Country: $country, enabled: $isCollectionEnabled")
                }

        } catch (e: Exception) {
            // Any failure here, such as the cast or the analytics call, is only printed, so
            // startup goes on.
            e.printStackTrace()
        }
    }

    private fun showFCM() {
        FirebaseApp.initializeApp(this)
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The listener runs later, once the token task finishes, so onCreate returns before any
        // token is logged.
        firebaseMessaging.token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                Log.d("FCMToken", "token: $token")
            } else {
                Log.d("FCMToken", "Can't get fcm token")
            }
        }
    }

}
