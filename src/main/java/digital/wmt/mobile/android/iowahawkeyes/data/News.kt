/*
 * Defines the Room entity for the news table, indexed on title, with image and video stored as
 * embedded columns and video's columns prefixed with video_. isEqual compares every field. It
 * treats image and video as equal only when both are null, or when both are set and their own
 * isEqual agrees.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

@Entity(tableName = "news",
    indices = [Index("title")])
data class News(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name="title")
    var title: String?,
    @ColumnInfo(name="excerpt")
    var excerpt: String?,
    @ColumnInfo(name ="date")
    var date: LocalDate?,
    @ColumnInfo(name="time")
    var time: LocalTime?,
    @ColumnInfo(name="permalink")
    var permalink: String?,
    @Embedded
    var image: NewsImage?,
    @ColumnInfo(name="post_format")
    var post_format: String?,
    @Embedded(prefix = "video_")
    var video: NewsVideo?
) {
    fun isEqual(other : News) : Boolean {
        // Example: if image is null here but set on other, the result is false, while two null
        // images give true.
        val imagesAreEqual = (
                if (other.image != null && image != null) {
                    // The !! assertions restate the null checks above, because var properties
                    // cannot be smart-cast.
                    image!!.isEqual(other.image!!)
                } else other.image == null && image == null
                )
        val videosAreEqual = (
                if (other.video != null && video != null) {
                    video!!.isEqual(other.video!!)
                } else other.video == null && video == null
                )

        return (
                id == other.id &&
                title == other.title &&
                excerpt == other.excerpt &&
                date == other.date &&
                time == other.time &&
                permalink == other.permalink &&
                imagesAreEqual &&
                post_format == other.post_format &&
                videosAreEqual
        )
    }
}
