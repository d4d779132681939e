package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * News with its sport items, categories and pagination information.
 */
data class NewsWithSportItem(
    @Embedded val news: News,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(NewsSportItemCrossRef::class, parentColumn = "newsId", entityColumn = "sportId")
    )
    val sportItems: List<SportItem>?,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(NewsCategoryCrossRef::class)
    )
    val categories: List<NewsCategory>?,
    @ColumnInfo(name = "pagination_page") val page: Long?,
    @ColumnInfo(name = "pagination_totalPages") val totalPages: Long?
)
