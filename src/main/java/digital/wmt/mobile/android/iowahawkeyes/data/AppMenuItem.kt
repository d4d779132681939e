/*
 * Room row in table app_menu for one menu entry, keyed by its link, so no two stored entries share
 * a link.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_menu")
data class AppMenuItem(
    @PrimaryKey
    var link: String,
    var title: String? = null,
    var icon_url: String? = null,
    var position: Int? = 0,
    var flag: Boolean? = false
)
