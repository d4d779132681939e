package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.ScheduleDayBlock
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.EventGson
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class EventsRepository(private val eventsDao: EventsDao)  {




    // Saves the events and their sport links, and groups the dated events into schedule day blocks.
    private suspend fun saveEventToDBFromGsonForSchedule(
        eventsGson: List<EventGson>,
        pageTo: Int?, pageFrom: Int?
    ): List<ScheduleDayBlock> {

        val scheduleBlock = mutableListOf<ScheduleDayBlock>()
        val listOfAllEvents = mutableListOf<SportEvent>()
        var currentScheduleBlock: ScheduleDayBlock? = null
        eventsGson.forEachIndexed { idx, event ->
            val event1 = event.date?.let { Utils.getLocalDate(it) }
            val event2 = event.time?.let { Utils.getLocalTime(it) }
            val eventId = event.id ?: 0L
            // Reads the stored row so the user's notification_on setting carries over into the
            // replacement row. A missing id becomes 0.
            val entry = eventsDao.getEvent(eventId)
            val eventDB =
                SportEvent(
                    eventId, event.name, event1, event2, event.location, event.status,
                    event.status_short, event.result, event.result_text, event.home_result, event.opponent_result,
                    event.game_state, event.is_upcoming_event, event.is_tba, event.is_conference_event,
                    event.is_exhibition_event, event.result_url, event.note_url, event.tickets_url,
                    event.opponent_team_name, event.opponent_school_name, event.opponent_team_logo, event.season,
                    event.has_stats, event.stats_url, entry?.notification_on == true, event.broadcastsJson.toString(),
                    event.is_all_day
                )
            listOfAllEvents += (eventDB)



            var sportName: String? = null
            event.sport_categories?.let {
                val joins = mutableListOf<EventSportItemCrossRef>()
                it.forEach { sport ->
                    if(sportName == null) sportName = sport.name
                    joins.add(EventSportItemCrossRef(eventDB.id, sport.id))
                }
                eventsDao.insertEventSportCrossRefs(joins)
            }

            // Whether the event was canceled (either spelling)
            val isCanceled = eventDB.result_text?.equals("canceled", true) == true ||
                    eventDB.result_text?.equals("cancelled", true) == true

            // Undated events are still saved, but they appear in no schedule block.
            if (event1 != null) {


                // Days are grouped only across consecutive events, so input must be ordered by
                // date. Otherwise the same date splits into several blocks.
                if (currentScheduleBlock == null) {
                    currentScheduleBlock = ScheduleDayBlock(event1, arrayListOf(PagedEventSport(eventDB, sportName ?: "", pageTo, pageFrom)))
                }
                else {
                    // If the event's date differs from the current block's date, store the current
                    // block in the result list and start a new block for this date
                    if (currentScheduleBlock.date != event1) {
                        // A day's events are ordered by time only when the block is closed. Null
                        // times sort first.
                        currentScheduleBlock.events.sortBy { it.event.time }

                        scheduleBlock.add(currentScheduleBlock)
                        currentScheduleBlock = ScheduleDayBlock(
                            event1,
                            arrayListOf(PagedEventSport(eventDB, sportName ?: "", pageTo, pageFrom))
                        )
                        if (idx == eventsGson.size - 1)  scheduleBlock.add(currentScheduleBlock)
                    }
                    else {
                        currentScheduleBlock.events.add(PagedEventSport(eventDB, sportName ?: "", pageTo, pageFrom))
                    }

                }


            }










        }

        // All events are written in one batch after the loop. Their sport cross-refs were already
        // inserted per event.
        eventsDao.insertEvents(listOfAllEvents)


        return scheduleBlock

    }



}
