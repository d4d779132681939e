/*
 * Junction row in table event_sport_item that links one SportEvent to one SportItem;
 * EventWithCategories reads these rows to load an event's sport items.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key allows each event and sport pair only once; the cascades delete a link row
 * when either its event or its sport item is deleted.
 */
@Entity(tableName = "event_sport_item", primaryKeys = ["event_id", "sport_id"],
    foreignKeys = [
        ForeignKey(
            entity = SportEvent::class,
            parentColumns = ["id"],
            childColumns = ["event_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = SportItem::class,
            parentColumns = ["id"],
            childColumns = ["sport_id"],
            onDelete = ForeignKey.CASCADE
        )
    ])
data class EventSportItemCrossRef(
    @ColumnInfo(name = "event_id") val eventId: Long,
    @ColumnInfo(name = "sport_id") val sportId: Long)
