/*
 * Room table with one row per page number, the sole primary key, holding its query type, object id
 * and total pages.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pagination")
data class Pagination(
    var query_type: String,
    var object_id: Long,
    @PrimaryKey var page: Long,
    var totalPages: Long
)
