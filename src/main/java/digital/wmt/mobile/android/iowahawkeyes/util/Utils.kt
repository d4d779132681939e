/*
 * Gathers stateless helpers in a companion object, so callers use them as Utils.x without an
 * instance. WebView setup builds an app user-agent suffix from the package version and turns on
 * scripting and storage. The geofence helpers turn PushLocation records into Geofence objects,
 * wrap them in a GeofencingRequest and supply the broadcast PendingIntent that receives their
 * transitions. Other helpers parse fixed-format date strings to nullable values, convert between
 * px and dp, format durations, manage Firebase topic subscriptions, compare sport lists and start
 * share or keyboard actions. The only shared state is the two read-only character pools.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.PushLocation
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import java.text.NumberFormat
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class Utils {
    companion object {
        /**
         * The first character of getRandomString comes from letters only and the rest from letters
         * and digits, so a result never begins with a digit.
         */
        private val letterPool = ('a'..'z') + ('A'..'Z')
        private val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')

        /**
         * Builds the suffix added to the WebView user agent: the user_agent string resource
         * formatted with the package versionName, or a fixed fallback when there is no context or
         * package name. The version stays 1.0 when the package info has no versionName.
         */
        private fun getWebViewUserAgentString(context: Context?): String {
            var versionString = "1.0"
            var packageInfo: PackageInfo?

            if (context != null) {
                val packageName = context.packageName
                if (packageName != null) {
                    val pm = context.packageManager
                    if (pm != null) {
                        packageInfo = pm.getPackageInfo(packageName, 0)

                        if (packageInfo?.versionName != null) {
                            versionString = packageInfo.versionName!!
                        }


                    }
                    // Reached whenever packageName is non-null, even if the package manager was
                    // null, in which case versionString is still 1.0.
                    return context.getString(R.string.user_agent, versionString)
                }
            }

            return "Mobile-App/" + versionString + " (+https://vendor.example/)"
        }

        /**
         * Returns a constant string that does not depend on the installed package version, unlike
         * getWebViewUserAgentString.
         */
        fun getUserAgent(): String {
            return "Mobile-App/1.2.4 (+https://vendor.example/)"
        }

        /**
         * Gives one key per sport, e.g. sportId 7 gives newsBySport_7; getQueryTypeForLatestNews
         * supplies the matching key for all sports.
         */
        fun getQueryTypeForNewsBySport(sportId: Long): String {
            return "newsBySport_" + sportId
        }

        fun getQueryTypeForLatestNews(): String {
            return "newsAll"
        }

        fun setupDefaultWebViewSettings(webView: WebView?, context: Context?) {
            val wmtUserAgent = getWebViewUserAgentString(context)
            var currentUserAgentString = webView?.settings?.userAgentString
            // The contains check keeps repeated calls on the same WebView from appending the
            // suffix twice.
            if (currentUserAgentString != null && !currentUserAgentString.contains(
                    wmtUserAgent
                )
            ) {
                currentUserAgentString = currentUserAgentString + " " + wmtUserAgent
                webView?.settings?.userAgentString = currentUserAgentString
            }
            // Every setter uses safe calls, so a null WebView makes the whole method a no-op.
            // Content and file access stay on, while scripts from file URLs may not read other
            // files or other origins.
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            webView?.settings?.allowContentAccess = true
            webView?.settings?.allowFileAccess = true
            webView?.settings?.allowFileAccessFromFileURLs = false
            webView?.settings?.allowUniversalAccessFromFileURLs = false
            webView?.settings?.domStorageEnabled = true
            webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        fun loadUrlInto(webView: WebView, url: String) {
            webView.loadUrl(url)
        }

        /**
         * sportCode is inserted into the path verbatim, without encoding.
         */
        fun getRosterUrl(sportCode: String): String {
            return "https://athletics.example/sports/" + sportCode + "/roster/mobile/"
        }

        fun readAssetsFile(fileName: String, context: Context?): String? {
            // use closes the reader after reading. A null context yields null, while a missing
            // asset makes open throw to the caller.
            return context?.assets?.open(fileName)?.bufferedReader(Charsets.UTF_8)?.use {
                it.readText()
            }
        }

        /**
         * Request code 0 with FLAG_UPDATE_CURRENT maps every call to the same PendingIntent for
         * GeofenceBroadcastReceiver, which is updated rather than duplicated. Without a context
         * the method returns null.
         */
        fun getGeofencePendingIntent(context: Context?): PendingIntent? {
            context?.let {
                val intent = Intent(
                    context,
                    GeofenceBroadcastReceiver::class.java
                )
                return PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            } ?: return null
        }

        fun getGeofencesList(locations: List<PushLocation>): List<Geofence> {
            val geofences = mutableListOf<Geofence>()
            locations.forEach {
                val lat = it.lat ?: 0.0
                val lon = it.lon ?: 0.0
                val woeidStr = it.topicName ?: ""
                // E.g. a radius of 1000 gives 304.8 m; a null radius counts as 0 and so takes the
                // default below.
                var radiusMeters = (it.radius
                    ?: 0.0) * 0.3048 // Multiply provided feet by 0.3048 to get meters

                // Default to 3 miles in meters when no radius is provided
                if (radiusMeters == 0.0) {
                    radiusMeters = 4830.0
                }

                // A location is skipped when both coordinates are 0, which is also the value used
                // for missing ones, or when the topic name is missing or empty, because the topic
                // name becomes the geofence request id.
                if ((lat != 0.0 || lon != 0.0) && woeidStr != "") {
                    Log.d("CustomRadius", "Set geofence ${woeidStr} to $radiusMeters meters" )
                    val geofence = Geofence.Builder()
                        .setRequestId(woeidStr)
                        .setCircularRegion(lat, lon, radiusMeters.toFloat())
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                        .setNotificationResponsiveness(300000) // 5 minutes
                        .build()
                    geofences.add(geofence)
                }
            }

            return geofences
        }

        fun getGeofencingRequest(geofencesList: List<Geofence>): GeofencingRequest {
            return GeofencingRequest.Builder().apply {
                // INITIAL_TRIGGER_ENTER makes fences that already contain the device fire an enter
                // transition as soon as they are added.
                setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                addGeofences(geofencesList)
            }.build()
        }

        /**
         * Builds the string by repeated concatenation. Math.random() is below 1, so each index
         * stays inside its pool. A length of 0 or less returns an empty string.
         */
        fun getRandomString(length: Int): String {
            var returnString = ""
            for (i in 0 until length) {
                if (i == 0) {
                    returnString += letterPool[(Math.random() * letterPool.size).toInt()]
                } else {
                    returnString += charPool[(Math.random() * charPool.size).toInt()]
                }
            }

            return returnString
        }

        fun pxToDp(px: Int): Int {
            // Both conversions truncate toward zero: with density 2.0, 45 px gives 22 dp and 11 dp
            // gives 22 px. They read the system resources' density, not a given context's.
            return (px / Resources.getSystem().displayMetrics.density).toInt()
        }

        fun dpToPx(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        /**
         * From API 23 the theme-aware overload is used with no theme; older versions use the
         * single-argument call.
         */
        fun getColor(id: Int, context: Context): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.resources.getColor(id, null)
            } else {
                context.resources.getColor(id)
            }
        }

        /**
         * Each parser returns null instead of throwing when the text does not match its fixed
         * pattern. The patterns need two-digit fields, so a single-digit month or hour fails. A
         * new formatter is built on every call.
         */
        fun getLocalDate(date: String): LocalDate? {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

            return try {
                LocalDate.parse(date, formatter)
            } catch (e: DateTimeParseException) {
                null
            }
        }

        fun getLocalTime(time: String): LocalTime? {
            val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")

            return try {
                LocalTime.parse(time, formatter)
            } catch (e: DateTimeParseException) {
                null
            }
        }

        fun getLocalDateTime(datetime: String): LocalDateTime? {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

            return try {
                LocalDateTime.parse(datetime, formatter)
            } catch (e: DateTimeParseException) {
                null
            }
        }

        /**
         * Alpha 60 of 255 makes the oval mostly transparent, and it gets a gray stroke 2 pixels
         * wide.
         */
        fun getCircularDrawable(color: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(color)
            drawable.alpha = 60
            drawable.setStroke(2, Color.GRAY)
            return drawable
        }

        /**
         * Splits the milliseconds into whole hours, minutes and seconds and drops any leftover
         * milliseconds; e.g. 3,725,500 gives 1, 2 and 5, so the result is 01:02:05. Hours are not
         * capped, so 100 hours or more show three digits.
         */
        fun getHoursMinSec(timeMs: Int): String {
            val formatter = NumberFormat.getNumberInstance()
            formatter.minimumIntegerDigits = 2

            val hours: Int = timeMs / (60 * 60 * 1000)
            val minutes: Int = (timeMs - hours * (60 * 60 * 1000)) / (60 * 1000)
            val seconds: Int = (timeMs - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000

            val hoursString = formatter.format(hours)
            val minutesString = formatter.format(minutes)
            val secondsString = formatter.format(seconds)

            return "${hoursString}:${minutesString}:${secondsString}"
        }

        fun subscribeToChannel(topic: String) {
            // The subscription completes asynchronously and its result is only logged. The method
            // returns before that result is known.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { task ->
                    var msg = "Subscribed to $topic"
                    if (!task.isSuccessful) {
                        msg = "Subscribe failed"
                    }
                    Log.d("FirebasePush", msg)
                }
        }

        fun unsubscribeFromChannel(topic: String) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener { task ->
                    var msg = "Unsubscribed"
                    if (!task.isSuccessful) {
                        msg = "Unsubscribe failed"
                    }
                    Log.d("FirebasePush", msg)
                }
        }

        /**
         * Reports true when exactly one list is null, the sizes differ, or any position holds
         * items that are not equal under SportItem.isEqual. Two null lists count as the same.
         */
        fun isDifferent(oldList: List<SportItem>?, newList: List<SportItem>?): Boolean {
            if (oldList == null && newList == null) {
                return false
            }

            if (oldList == null || newList == null) {
                return true
            }

            if (oldList.size != newList.size) {
                return true
            }

            var index = 0
            oldList.forEach {
                // The sizes match at this point, so newList[index] stays in range.
                if (!it.isEqual(newList[index])) {
                    return true
                }
                index++
            }

            return false
        }

        /**
         * Does nothing when the context or the view is null. The view's window token picks the
         * window whose keyboard is hidden.
         */
        fun hideKeyboard(context: Context?, view: View?) {
            context?.let {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        fun shareText(text: String, context: Context?) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
            // The chooser lets the user pick the receiving app. With a null context the intent is
            // built but not started.
            val shareIntent = Intent.createChooser(sendIntent, null)
            context?.let {
                it.startActivity(shareIntent)
            }
        }

        /**
         * Script that creates a viewport meta tag and appends it to the page's first head element;
         * it assumes the document has a head.
         */
        const val ADS_JS = "var meta = document.createElement('meta'); meta.setAttribute('name', 'viewport'); meta.setAttribute('content', 'width=width'); document.getElementsByTagName('head')[0].appendChild(meta);"
    }
}
