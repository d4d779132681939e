/*
 * Room query result pairing one SportEvent with the SportItems linked to it through
 * event_sport_item rows.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Room fills category by matching event.id to event_id, then each row's sport_id to SportItem id.
 */
data class EventWithCategories(
    @Embedded val event: SportEvent,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = EventSportItemCrossRef::class,
            parentColumn = "event_id",
            entityColumn = "sport_id"
        )
    )

    val category: List<SportItem>?
)
