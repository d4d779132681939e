/*
 * Holds one sport's links, flags and season ids as a mutable data class, and adds a hand-written
 * field-by-field comparison next to the generated equals.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

/**
 * Only id is required; the flags are Boolean? and start at false, or at true for notifications_on,
 * but they can still be set to null later.
 */
data class SportItem(var id: Long,
                     var position: Int? = null,
                     var name: String? = null,
                     var code: String? = null,
                     var url: String? = null,
                     var icon_url: String? = null,
                     var splash_image_url: String? = null,
                     var is_has_roster: Boolean? = false,
                     var is_has_schedule: Boolean? = false,
                     var default_season_id: Long? = null,
                     var is_selected: Boolean? = false,
                     var notifications_on: Boolean? = true,
                     var stats_link: String? = null,
                     var topic: String? = null,
                     var default_roster_season_id: Long? = null) {

    fun isEqual(other: SportItem): Boolean {
        // Compares every constructor field except notifications_on, so two items that differ only
        // in that flag are equal here but not under the generated equals.
        return id == other.id &&
                position == other.position &&
                name == other.name &&
                code == other.code &&
                url == other.url &&
                icon_url == other.icon_url &&
                splash_image_url == other.splash_image_url &&
                is_has_roster == other.is_has_roster &&
                is_has_schedule == other.is_has_schedule &&
                default_season_id == other.default_season_id &&
                is_selected == other.is_selected &&
                stats_link == other.stats_link &&
                topic == other.topic &&
                default_roster_season_id == other.default_roster_season_id
    }
}
