/*
 * An address with its coordinates; the key long holds the longitude.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class LocationAddressGson {
    var address: String? = null
    var lat: Double? = null
    var long: Double? = null
}
