package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import org.threeten.bp.LocalDate

class EventsRepository {

    private val restClient = RestClient()

    /**
     * Fetches and saves the sport schedule events up to the given date for a list of sport ids.
     * Returns a list of PagedEventSport which are page headers for the paged events.
     *
     * @param dateTo last date to fetch events for
     * @param sports list of sport ids
     * @return List<PagedEventSport>
     */
    suspend fun getSportScheduleBlocksToDate(
            dateTo: LocalDate,
            page: Int,
            sports: List<Long>,
            seasons: List<Long>
    ): List<PagedEventSport> {
        val pageInfo = mutableListOf<PagedEventSport>()

        try {
            // A null response or null data leaves the list empty.
            restClient.getPagedEventsToDate(dateTo, sports, seasons, page)?.let { paged ->
                val pageNum = paged.meta?.pagination?.current_page?.toInt() ?: page
                // The page number comes from the server's pagination metadata when present;
                // otherwise the requested page is used, so a request for page 3 without meta is
                // saved as page 3.
                paged.data?.let {
                    pageInfo.addAll(saveEventToDBFromGsonForSportSchedule(it, pageNum, null))
                }
            }
        } catch (e: Exception) {
            // Any exception from the fetch or the save is only logged, so an empty list comes back
            // for both a failure and a page with no events.
            e.printStackTrace()
        }
        return pageInfo
    }

    /**
     * Fetches and saves all of the sport schedule events given a list of sport ids.
     * Returns a list of PagedEventSport which are page headers for the paged events.
     *
     * @param sports list of sport ids
     * @return List<PagedEventSport>
     */
    suspend fun getSportScheduleBlocks(
            page: Int,
            sports: List<Long>,
            seasons: List<Long>
    ): List<PagedEventSport> {
        val pageInfo = mutableListOf<PagedEventSport>()

        try {
            restClient.getPagedEvents(sports, seasons, page)?.let { paged ->
                val pageNum = paged.meta?.pagination?.current_page?.toInt() ?: page
                paged.data?.let {
                    pageInfo.addAll(saveEventToDBFromGsonForSportSchedule(it, pageNum, null))
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged here too, and an empty list is returned.
            e.printStackTrace()
        }
        return pageInfo
    }

}
