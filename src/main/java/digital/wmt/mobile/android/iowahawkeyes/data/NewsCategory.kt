package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both indexes reject a second row with the same slug or name, though SQLite allows several rows
 * with a null slug or name.
 */
@Entity(tableName = "news_category",
    indices = [Index("slug", unique = true),
        Index("name", unique = true)])
data class NewsCategory(
    // This is distinct from NewsCategoryCrossRef -- all categories go here,
    // while that table links categories to News.
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name="slug")
    var slug: String?,
    @ColumnInfo(name="name")
    var name: String?
) {
    fun isEqual(other: NewsCategory): Boolean {
        return (
                    id == other.id &&
                    slug == other.slug &&
                    name == other.name
                )
    }
}
