package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import digital.wmt.mobile.android.iowahawkeyes.db.DBConverter
import org.threeten.bp.LocalDateTime

/**
 * Room converts dateUpdated through DBConverter, since SQLite has no LocalDateTime type.
 */
@Entity(tableName = "images_config")
@TypeConverters(DBConverter::class)
data class ImagesConfig(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name="splash_image_path")
    var splash_image_path: String?,
    @ColumnInfo(name="logo_image_path")
    var logo_image_path: String?,
    @ColumnInfo(name="logo_image_small_path")
    var logo_image_small_path: String?,
    @ColumnInfo(name="splash_image_url")
    var splash_image_url: String?,
    @ColumnInfo(name="logo_image_url")
    var logo_image_url: String?,
    @ColumnInfo(name="logo_image_small_url")
    var logo_image_small_url: String?,
    @ColumnInfo(name = "date_updated")
    var dateUpdated: LocalDateTime
)
