/*
 * Room result row pairing a News with the SportItems linked through the newsSportItemRef
 * cross-reference table, plus a count column taken from the query.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class NewsGroupWithSportItem(
    @Embedded val news: News,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(NewsSportItemCrossRef::class, parentColumn = "newsId", entityColumn = "sportId")
    )
    val category: List<SportItem>?,
    val count: Int
)
