/*
 * Room row in table ads_config holding the ad URL, the analytics code and two block counts; every
 * field except id may be null.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ads_config")
data class AdsConfig(@PrimaryKey val id: Long,
                     var ads_url: String?,
                     var google_analytics_code: String?,
                     var event_blocks_count: Int?,
                     var news_blocks_count: Int?
)
