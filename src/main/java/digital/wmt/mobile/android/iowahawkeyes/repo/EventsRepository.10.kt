package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.home.LiveEvent
import digital.wmt.mobile.android.iowahawkeyes.rest.CSEvent
import digital.wmt.mobile.android.iowahawkeyes.rest.CSImage
import digital.wmt.mobile.android.iowahawkeyes.rest.CustomPageGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient

class EventsRepository (private val restClient: RestClient, private val eventsDao: EventsDao) {

    // Reads the in-progress blocks of the page, stores their events and builds the LiveEvent list.
    suspend fun getLiveEvent(page: CustomPageGson?): List<LiveEvent> {
        // Entries are added in block order, at most one for each matching block.
        val liveEvent = ArrayList<LiveEvent>()
        // A null page, data or block list gives an empty result.
        val blocks = page?.data?.blocks ?: return liveEvent

        for (block in blocks) {
            if (block.type == "schedule_event_in_progress") {
                var from: String? = null
                var to: String? = null
                var eventId: Long? = null
                var blockTitle: String? = null

                Log.d("GameInProgress", "Found schedule_event_in_progress block")

                block.fields?.let { fields ->
                    fields.forEach { field ->
                        when (field.field) {
                            "block_title" -> blockTitle = field.value as String?
                            "event" -> eventId = (field.value as CSEvent?)?.ID
                            "from" -> from = field.value as String?
                            "to" -> to = field.value as String?
                        }
                    }

                    Log.d("GameInProgress", "From $from, to $to")
                }

                // Blocks without an event, from or to are skipped without any network call.
                if (eventId != null && from != null && to != null) {
                    try {
                        Log.d("GameInProgress", "Loading game in progress details")
                        // eventId is assigned inside the forEach lambda, so Kotlin cannot
                        // smart-cast it after the null check; the !! relies on that check.
                        val gson = restClient.getEvent(eventId!!)
                        if (gson != null) {
                            Log.d("GameInProgress", "Loaded game in progress details successfully!")

                            val events = getEventsFromGson(listOf(gson))
                            // The events are stored first and then read back by id, so the lookup
                            // can find the row just inserted.
                            eventsDao.insertEvents(events)
                            // Only the first converted event is used, since one response was
                            // passed in; an empty list yields no entry.
                            val eventWithCategory = events.firstOrNull()?.let {
                                eventsDao.getEventWithCategory(it.id)
                            }

                            if (eventWithCategory != null) {
                                liveEvent.add(
                                    LiveEvent(
                                        eventWithCategory,
                                        from,
                                        to,
                                        blockTitle,
                                        provider = "statbroadcast"
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A failure in fetching, storing or building skips only this block; the
                        // loop goes on to the next one.
                        e.printStackTrace()
                    }
                }
            } else if (block.type == "schedule_event_in_progress_by_wmt") {
                var from: String? = null
                var to: String? = null
                var streamId: String? = null
                var eventId: Long? = null
                var title: String? = null
                var blockTitle: String? = null
                var eventTitle: String? = null
                var backgroundImageUrl: String? = null
                var isScoreDisplayed: Boolean = true
                var isTitleDisplayed: Boolean = true

                block.fields?.forEach { field ->
                    when (field.field) {
                        "stream_id" -> streamId = field.value as String?
                        "to" -> to = field.value as String?
                        "from" -> from = field.value as String?
                        "event" -> eventId = (field.value as CSEvent?)?.ID
                        "block_title" -> {
                            // The block_title value fills both title and blockTitle.
                            title = field.value as String?
                            blockTitle = field.value as String?
                        }
                        "event_title" -> eventTitle = field.value as String?
                        "is_title_displayed" -> { isTitleDisplayed = (field.value as Boolean?) ?: true }
                        "is_score_displayed" -> { isScoreDisplayed = (field.value as Boolean?) ?: true }
                        "background_image" -> {
                            backgroundImageUrl = (field.value as CSImage?)?.url
                        }
                    }
                }

                if (eventId != null && from != null && to != null) {
                    // This stays null if the event fetch or the category lookup fails, and then
                    // the block adds nothing.
                    var eventWithStats: LiveEvent? = null

                    val gson = restClient.getEvent(eventId!!)
                    if (gson != null) {
                        Log.d("GameInProgress", "Loaded game in progress details successfully!")

                        val events = getEventsFromGson(listOf(gson))
                        eventsDao.insertEvents(events)

                        val eventWithCategory = events.firstOrNull()?.let {
                            eventsDao.getEventWithCategory(it.id)
                        }

                        if (eventWithCategory != null) {
                            try {
                                eventWithStats = LiveEvent(
                                    eventWithCategory,
                                    from,
                                    to,
                                    title,
                                    provider = "wmt",
                                    imageUrl = backgroundImageUrl,
                                    eventTitle = eventTitle,
                                    blockTitle = blockTitle,
                                    isTitleDisplayed = isTitleDisplayed,
                                    isScoreDisplayed = isScoreDisplayed
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // An empty stream id counts as missing, so no stats request is made.
                    if (streamId != null && streamId != "") {
                        try {
                            // streamId is also set inside a lambda, so the null and empty check
                            // above does not smart-cast it, hence the !!.
                            val stats = restClient.getWmtStats(streamId!!)
                            // Stats are copied only onto an event that was built; a stats response
                            // for an event that failed to load is dropped.
                            if (stats != null && eventWithStats != null) {
                                eventWithStats.team1Code = stats.team1Name
                                eventWithStats.team2Code = stats.team2Name
                                eventWithStats.team1LogoUrl = stats.team1Logo
                                eventWithStats.team2LogoUrl = stats.team2Logo
                                eventWithStats.team1Score = stats.team1Score
                                eventWithStats.team2Score = stats.team2Score
                                eventWithStats.period = stats.period_2
                                eventWithStats.time = stats.clockText
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (eventWithStats != null) {
                        liveEvent.add(eventWithStats)
                    }
                }
            }
        }

        return liveEvent
    }

}
