/*
 * Nullable fields describing a topic tied to a location, its address and a radius.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class LocationTopicGson {
    var id: Long? = null
    var topic_name: String? = null
    var location_name:String? = null
    var location_address:LocationAddressGson? = null
    var radius:Double? = null
}
