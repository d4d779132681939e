package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * Wraps a single event under the "data" key.
 */
class EventDataGson {
    var data: EventGson? = null
}
