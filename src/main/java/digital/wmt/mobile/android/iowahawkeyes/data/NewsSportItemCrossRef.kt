package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity

/**
 * Cross reference between News and its Sport items.
 */
@Entity(tableName = "newsSportItemRef", primaryKeys = ["newsId", "sportId"])
data class NewsSportItemCrossRef(
    val newsId: Long,
    val sportId: Long
)
