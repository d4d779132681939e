/*
 * Room row pairing a News with its pagination page and total page count, each nullable.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class NewsWithPages(
    @Embedded val news: News,
    @ColumnInfo(name = "pagination_page") val page: Long?,
    @ColumnInfo(name = "pagination_totalPages") val totalPages: Long?
)
