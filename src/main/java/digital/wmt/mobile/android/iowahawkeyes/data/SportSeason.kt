/*
 * Room entity for the seasons table, one row per season keyed by a caller-supplied id. Its columns
 * mirror the table that MIGRATION_1_2 creates.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "seasons")
data class SportSeason(
    @PrimaryKey // do not auto generate
    @ColumnInfo(name = "seasonId")
    var id: Long,

    @ColumnInfo(name = "slug")
    var slug: String?,

    @ColumnInfo(name = "name")
    var name: String?,

    @ColumnInfo(name = "sort")
    var sort: Int?
)
