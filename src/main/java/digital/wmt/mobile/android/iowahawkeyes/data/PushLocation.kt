/*
 * Holds a location watched for push notifications and builds one from a LocationTopicGson, keeping
 * id, topic and location name as given while filling a missing address with an empty string and
 * missing coordinates or radius with 0.0.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import digital.wmt.mobile.android.iowahawkeyes.rest.LocationAddressGson
import digital.wmt.mobile.android.iowahawkeyes.rest.LocationTopicGson

/**
 * A local point to be monitored for PUSH notifications
 */
data class PushLocation(
    var id: Long? = null,
    var topicName: String? = null,
    var locationName: String? = null,
    var locationAddress: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var radius: Double? = null
)
{
    /** Creates a PushLocation from a LocationTopicGson. */
    companion object {
        fun fromGson(
            gson: LocationTopicGson
        ): PushLocation {
            // Arguments are positional, so the `long` field fills lon, and a null location_address
            // yields an empty address with lat and lon both 0.0.
            return PushLocation(
                gson.id,
                gson.topic_name,
                gson.location_name,
                gson.location_address?.address ?: "",
                gson.location_address?.lat ?: 0.0,
                gson.location_address?.long ?: 0.0,
                gson.radius ?: 0.0
            )
        }
    }
}
