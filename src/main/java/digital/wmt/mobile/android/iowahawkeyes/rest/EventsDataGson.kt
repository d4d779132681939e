package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * A page of events plus meta.
 */
class EventsDataGson {
    val data: List<EventGson>? = null
    var meta: Meta? = null
}
