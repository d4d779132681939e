/*
 * Join row linking a News id to a NewsCategory id, unique per pair.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity

@Entity(primaryKeys = ["newsId", "newsCategoryId"])
data class NewsCategoryCrossRef(
    val newsId: Long,
    val newsCategoryId: Long
)
