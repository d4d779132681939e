/*
 * Gson fills these nullable fields key for key from an event's JSON and leaves absent keys null.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem

/**
 * One event as the server sends it; broadcasts are kept as raw JSON and stored as its text.
 */
class EventGson {
    var id: Long? = null
    var name: String? = null
    var date: String? = null
    var time: String? = null
    var location: String? = null
    var status: String? = null
    var status_short: String? = null
    var result: String? = null
    var result_text: String? = null
    var home_result: String? = null
    var opponent_result: String? = null
    var game_state: String? = null
    /**
     * The flags are boxed Booleans, so null means the key was missing, not false.
     */
    var is_upcoming_event: Boolean? = null
    var is_tba: Boolean? = null
    var is_conference_event: Boolean? = null
    var is_exhibition_event: Boolean? = null
    var is_all_day: Boolean? = null
    var result_url: String? = null
    var note_url: String? = null
    var tickets_url: String? = null
    var opponent_team_name: String? = null
    var opponent_school_name: String? = null
    var opponent_team_logo: String? = null
    var season: String? = null
    var has_stats: Boolean? = null
    var stats_url: String? = null
    /**
     * Broadcasts are held as an untyped element, so any JSON shape under that key parses without
     * failing.
     */
    @SerializedName("broadcasts")
    var broadcastsJson: JsonElement? = null
    /**
     * Sport categories use the same SportItem type as the sports list of AppConfigGson.
     */
    var sport_categories: Array<SportItem>? = null
}
