package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.ScheduleDayBlock
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import org.threeten.bp.LocalDate

class EventsRepository(private val restClient: RestClient){

    /**
     * Fetches one page of events up to dateTo, saves them and returns the saved entries. Returns
     * an empty list if the response or its data is null, or if any exception is thrown.
     */
    suspend fun getPagedEventsToDate(dateTo : LocalDate,
                                     page : Int,
                                     sports : List<Long>,
                                     seasons : List<Long>
    ) : List<PagedEventSport>{
        val returnList = ArrayList<PagedEventSport>()
        try {
            val eventData = restClient.getPagedEventsToDate(dateTo,sports,seasons,page)
            var current = page
            if(eventData != null){
                // prefer the page reported by the server, fall back to the requested one
                current = eventData.meta?.pagination?.current_page?.toInt() ?: page
                val data = eventData.data

                // A null data list means nothing is saved for this page.
                data?.let{ eventList ->
                    val savedEventList = savePagedEventsToDBFromGson(eventList,current,null)
                    returnList.addAll(savedEventList)
                }
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnList
    }

    /**
     * Calls the same paged request as getPagedEvents but saves the results as schedule day blocks.
     */
    suspend fun getScheduleBlocks(page : Int,
                                  sports : List<Long>,
                                  seasons : List<Long>
    ) : List<ScheduleDayBlock>{
        val returnList = ArrayList<ScheduleDayBlock>()
        try {
            val eventData = restClient.getPagedEvents(sports,seasons,page)
            var current = page
            if(eventData != null){
                // The server-reported page wins; the requested page is only the fallback.
                current = eventData.meta?.pagination?.current_page?.toInt() ?: page
                val data = eventData.data

                data?.let{ eventList ->
                    val savedEventList = saveEventToDBFromGsonForSchedule(eventList,current,null)
                    returnList.addAll(savedEventList)
                }
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnList
    }

    suspend fun getPagedEvents(page : Int,
                                  sports : List<Long>,
                                  seasons : List<Long>
    ) : List<PagedEventSport>{
        val returnList = ArrayList<PagedEventSport>()
        try {
            val eventData = restClient.getPagedEvents(sports,seasons,page)
            var current = page
            if(eventData != null){
                current = eventData.meta?.pagination?.current_page?.toInt() ?: page
                val data = eventData.data

                data?.let{ eventList ->
                    val savedEventList = savePagedEventsToDBFromGson(eventList,current,null)
                    returnList.addAll(savedEventList)
                }
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnList
    }

}
