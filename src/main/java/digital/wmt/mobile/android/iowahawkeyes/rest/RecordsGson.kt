/*
 * Gson model grouping six nullable SportRecordGson entries; any absent from the JSON stays null.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class RecordsGson {
    var overall: SportRecordGson? = null
    var conference: SportRecordGson? = null
    var home: SportRecordGson? = null
    var away: SportRecordGson? = null
    var neutral: SportRecordGson? = null
    var streak: SportRecordGson? = null
}
