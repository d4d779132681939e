/*
 * Reports app usage to Firebase Analytics through static helpers on a companion object. Most
 * helpers build a Bundle of string parameters from their arguments or from the Firebase Auth
 * current user. They then log a named event through the FirebaseAnalytics instance obtained from
 * the given Context. The helpers keep no state of their own and may be called in any order, and a
 * null Context means nothing is logged. Many names, titles and URLs first pass through a private
 * trimmer that caps them at 100 characters.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock

class Analytics {

    companion object {
        const val SCREEN_ = ""
        const val SCREEN_HOME = "Home"
        const val SCREEN_TOP_EVENTS = "Top events"
        const val SCREEN_LIST_AUDIO = "Live audio list"
        const val SCREEN_LIVE_AUDIO = "Live audio details"
        const val SCREEN_VIDEO = "Video news"
        const val SCREEN_NEWS_BY_SPORT = "News by sport"
        const val SCREEN_VIDEO_BY_SPORT = "Video news by sport"
        const val SCREEN_VIDEOVIEW = "News video"
        const val SCREEN_WEBVIEW = "News article"
        const val SCREEN_SPORTS = "Sports"
        const val SCREEN_TEAMS = "My teams"
        const val SCREEN_EVENTS_FOR_DATE = "Event list by date"
        const val SCREEN_EVENTS_FOR_SPORT = "Event list by sport"
        const val SCREEN_EVENT_DETAILS = "Event details"
        const val SCREEN_ROSTER = "Roster"
        const val SCREEN_SCHEDULE = "Schedule"
        const val SCREEN_MENU = "More"
        const val SCREEN_MENU_ITEM = "Menu item"
        const val SCREEN_TAB_TICKETS = "My Tickets"
        const val SCREEN_TAB_SHOP = "Shop"
        const val SCREEN_CUE_AUDIO = "Clemson Lights"
        const val SCREEN_SOCIAL = "Social"
        const val SCREEN_LOGIN = "Login"
        const val SCREEN_RESET_PWD = "Reset password"
        const val SCREEN_SIGN_UP = "Sign Up"
        const val SCREEN_SPLASH = "Splash screen"
        const val SCREEN_SETTINGS = "Settings"

        fun pushNotificationOpened(context: Context?) {
        }

        /**
         * Logs the standard screen_view event with the given name as its screen_name parameter;
         * with a null context nothing is logged.
         */
        fun screenOpened(screenName: String, context: Context?) {
            if (context != null) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                FirebaseAnalytics.getInstance(context)
                    .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            }
        }

        /**
         * A null push id becomes an empty string and a null title becomes "not_set", so both keys
         * are present in every push_notification_opened event.
         */
        fun pushOpened(pushUuid: String?, title: String?, context: Context?) {
            if (context != null) {
                val params = Bundle()
                params.putString("id", pushUuid ?: "")
                params.putString("title", title ?: "not_set")
                FirebaseAnalytics.getInstance(context)
                    .logEvent("push_notification_opened", params)
            }
        }

        /**
         * Uses the same null substitutions as pushOpened but logs push_notification_received.
         */
        fun pushReceived(pushUuid: String?, title: String?, context: Context?) {
            if (context != null) {
                val params = Bundle()
                params.putString("id", pushUuid ?: "")
                params.putString("title", title ?: "not_set")
                FirebaseAnalytics.getInstance(context)
                    .logEvent("push_notification_received", params)
            }
        }

        /**
         * Reads the signed-in user from FirebaseAuth at call time, so it logs only if sign-in has
         * already completed; with no current user, or no context, nothing is logged. Display name
         * and email are put as they are, even when null.
         */
        fun userLoggedIn(context: Context?) {
            val params = Bundle()
            val mAuth = FirebaseAuth.getInstance()
            val currentUser = mAuth.currentUser
            if (currentUser != null) {
                params.putString("username", currentUser.displayName)
                params.putString("user_email", currentUser.email)
                if (context != null) {
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("user_logged_in", params)
                }
            }
        }

        /**
         * Uses the same current-user lookup as userLoggedIn but logs user_registered; it also logs
         * nothing when no user is signed in yet.
         */
        fun userSignedUp(context: Context?) {
            val params = Bundle()
            val mAuth = FirebaseAuth.getInstance()
            val currentUser = mAuth.currentUser
            if (currentUser != null) {
                params.putString("username", currentUser.displayName)
                params.putString("user_email", currentUser.email)
                if (context != null) {
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("user_registered", params)
                }
            }
        }

        /**
         * Logs account_reset_password with the address exactly as given, whether or not a user is
         * signed in.
         */
        fun userResetPwd(email: String, context: Context?) {
            val params = Bundle()
            params.putString("user_email", email)
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("account_reset_password", params)
            }
        }

        /**
         * The menu link is capped at 100 characters and a null link is logged as an empty string,
         * while the title is put untrimmed.
         */
        fun selectMenuItem(item: AppMenuItem, context: Context?) {
            val params = Bundle()
            params.putString("item", item.title)
            params.putString("url", getFirstSymbols(item.link ?: "", 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("menu_item_open", params)
            }
        }

        /**
         * The sport name is logged as given, without trimming.
         */
        fun selectFavoriteSport(sport: String, context: Context?) {
            val params = Bundle()
            params.putString("sport", sport)

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("favorite_sport_selected", params)
            }
        }

        /**
         * Name and ticket URL are each capped at 100 characters, and nulls become empty strings
         * before trimming.
         */
        fun buyTickets(event: SportEvent, context: Context?) {
            val params = Bundle()
            params.putString("event_id", event.id.toString())
            params.putString("event_name", getFirstSymbols(event.name ?: "", 100))
            params.putString("link", getFirstSymbols(event.tickets_url ?: "", 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("buy_tickets_for_event", params)
            }
        }

        /**
         * Logs the same id and name fields as buyTickets, without the link, under
         * event_view_opened.
         */
        fun selectEvent(event: SportEvent, context: Context?) {
            val params = Bundle()
            params.putString("event_id", event.id.toString())
            params.putString("event_name", getFirstSymbols(event.name ?: "", 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("event_view_opened", params)
            }
        }

        /**
         * Both selectNews overloads log the same news_opened event with the same keys, so articles
         * from News and SportNewsBlock are recorded under one event name.
         */
        fun selectNews(news: News, context: Context?) {
            val params = Bundle()
            params.putString("id", news.id.toString())
            params.putString("title", getFirstSymbols(news.title ?: "", 100))
            params.putString("link", getFirstSymbols(news.permalink ?: "", 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("news_opened", params)
            }
        }

        /**
         * Maps newsId, newsTitle and newsUrl of a SportNewsBlock onto the id, title and link keys
         * used by the News overload.
         */
        fun selectNews(news: SportNewsBlock, context: Context?) {
            val params = Bundle()
            params.putString("id", news.newsId.toString())
            params.putString("title", getFirstSymbols(news.newsTitle ?: "", 100))
            params.putString("link", getFirstSymbols(news.newsUrl ?: "", 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("news_opened", params)
            }
        }

        /**
         * selectNewsForSport, selectRosterForSport and selectScheduleForSport build the same
         * single sport parameter and differ only in the event name they log.
         */
        fun selectNewsForSport(sport: String, context: Context?) {
            val params = Bundle()
            params.putString("sport", sport)

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("news_view_opened", params)
            }
        }

        fun selectRosterForSport(sport: String, context: Context?) {
            val params = Bundle()
            params.putString("sport", sport)

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("roster_view_opened", params)
            }
        }

        fun selectScheduleForSport(sport: String, context: Context?) {
            val params = Bundle()
            params.putString("sport", sport)

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("schedule_view_opened", params)
            }
        }

        /**
         * Sends the same parameters as selectNews for News, logged as news_shared.
         */
        fun shareNews(news: News, context: Context?) {
            val params = Bundle()
            params.putString("id", news.id.toString())
            params.putString("title", getFirstSymbols(news.title ?: "", 100))
            params.putString("link", getFirstSymbols(news.permalink ?: "", 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("news_shared", params)
            }
        }

        /**
         * The ad URL is capped at 100 characters before logging.
         */
        fun adClick(url: String, context: Context?) {
            val params = Bundle()
            params.putString("ad_url", getFirstSymbols(url, 100))

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("ad_opened", params)
            }
        }

        /**
         * The flag is stored as the string "on" or "off" rather than as a boolean parameter.
         */
        fun setNotifications(state: Boolean, context: Context?) {
            val params = Bundle()
            params.putString("state", if (state) "on" else "off")

            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("notifications_state", params)
            }
        }

        /**
         * Returns at most count leading characters. For example, a 250-character URL with count
         * 100 yields its first 100 characters, and a 40-character one comes back whole because
         * minOf picks 40. A negative count makes substring throw; the exception is caught, its
         * stack trace printed, and an empty string returned.
         */
        private fun getFirstSymbols(input: String, count: Int): String {
            return try {
                input.substring(0, minOf(input.length, count))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
