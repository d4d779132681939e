/*
 * Room row in table app_config holding site links, the base URL, the default topic and season, and
 * article category ids. The companion's fromGson turns a parsed AppConfigGson into this entity
 * with a fixed key, so each conversion targets the same row.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import digital.wmt.mobile.android.iowahawkeyes.rest.AppConfigGson

@Entity(tableName = "app_config")
data class AppConfig(
    @PrimaryKey val id: Long,
    var privacy_policy_url: String?,
    var app_feedback_url: String?,
    var terms_of_use_url: String?,
    var articles_category: Long?,
    var base_url: String?,
    var default_topic: String?,
    var default_season_id: Long?,
    var mobile_only_articles_category: Long?
) {
    /**
     * Holds the conversion from the network model, so no instance is needed to call it.
     */
    companion object {

        /**
         * The id is always 1, the single row the config queries read; the other
         * fields are copied across unchanged, nulls included.
         */
        fun fromGson(config: AppConfigGson): AppConfig {
            // Arguments are passed by position in constructor order, so reordering the properties
            // means reordering this list.
            return AppConfig(
                1,
                config.privacy_policy_url,
                config.app_feedback_url,
                config.terms_of_use_url,
                config.articles_category,
                config.base_url,
                config.default_topic,
                config.default_season_id,
                config.mobile_only_articles_category
            )
        }
    };
}
