package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.ScheduleDayBlock
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.RecordsDataGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import org.threeten.bp.LocalDate

// Loads records, sports and seasons, and fetches paged schedule and event data
// from the REST client, saving it to the local database.
class EventsRepository(context: Context) {

    private val restClient: RestClient = RestClient(context)
    private val eventsDao: EventsDao = DBHelper.getInstance(context).database.eventsDao
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    suspend fun getRecords(seasonId: Long, sportId: Long): RecordsDataGson? {
        return restClient.getSeasonRecords(seasonId, sportId)
    }

    suspend fun getSportSync(sportId: Long): SportItem? {
        return sportsDao.getSport(sportId)
    }

    suspend fun getSeasonIdsForAllSports(): List<Long>? {
        return sportsDao.getSeasonIdsForAllSports()
    }

    suspend fun getAllSeasons(): List<SportSeason>? {
        return sportsDao.getAllSeasonsSync()
    }
    suspend fun getAllSports(): List<SportItem>? {
        return sportsDao.getAllSportsSync()
    }

    suspend fun getScheduleBlocksFromDate(
        dateFrom: LocalDate?,
        page: Int,
        sports: List<Long>?,
        seasons: List<Long>?
    ): List<ScheduleDayBlock> {
        val scheduleDayBlocks = ArrayList<ScheduleDayBlock>()
        try {
            val pagedEventGson = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page) ?: return scheduleDayBlocks
            val currentPage = pagedEventGson.meta?.pagination?.current_page?.toInt() ?: page

            pagedEventGson.data ?: return scheduleDayBlocks

            // The page goes in the third argument here, with null in the second.
            scheduleDayBlocks.addAll(
                saveEventToDBFromGsonForSchedule(
                    pagedEventGson.data,
                    null,
                    currentPage
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scheduleDayBlocks
    }

    suspend fun getPagedEventsFromDate(
        dateFrom: LocalDate?,
        page: Int,
        sports: List<Long>?,
        seasons: List<Long>?
    ): List<PagedEventSport> {
        val blocks = ArrayList<PagedEventSport>()
        try {
            val pagedEventGson = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page) ?: return blocks
            val currentPage = pagedEventGson.meta?.pagination?.current_page?.toInt() ?: page

            pagedEventGson.data ?: return blocks

            // Same flow and fallbacks as getScheduleBlocksFromDate, but the results come back as
            // PagedEventSport items.
            blocks.addAll(
                savePagedEventsToDBFromGson(
                    pagedEventGson.data,
                    null,
                    currentPage
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return blocks
    }

    suspend fun getScheduleBlocksToDate(
        dateTo: LocalDate?,
        page: Int,
        sports: List<Long>?,
        seasons: List<Long>?
    ): List<ScheduleDayBlock> {
        val scheduleDayBlocks = ArrayList<ScheduleDayBlock>()
        try {
            // A null response returns an empty list and saves nothing.
            val pagedEventGson = restClient.getPagedEventsToDate(dateTo, sports, seasons, page) ?: return scheduleDayBlocks
            // Falls back to the requested page when the response has no pagination; e.g. asking
            // for page 3 with no meta saves under page 3.
            val currentPage = pagedEventGson.meta?.pagination?.current_page?.toInt() ?: page

            // Null data also returns the empty list without touching the database.
            pagedEventGson.data ?: return scheduleDayBlocks

            // The page goes in the second argument and null in the third, the reverse of
            // getScheduleBlocksFromDate; keep this order matched to the direction of the date
            // query.
            scheduleDayBlocks.addAll(
                saveEventToDBFromGsonForSchedule(
                    pagedEventGson.data,
                    currentPage,
                    null
                )
            )
        } catch (e: Exception) {
            // Any failure, including one while saving, is logged and an empty list is returned
            // instead of throwing, since addAll is the last step.
            e.printStackTrace()
        }
        return scheduleDayBlocks
    }

}
