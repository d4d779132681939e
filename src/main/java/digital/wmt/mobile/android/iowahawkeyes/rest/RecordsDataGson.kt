/*
 * Wraps the records object found under the JSON "records" key.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class RecordsDataGson {
    var records: RecordsGson? = null
}
