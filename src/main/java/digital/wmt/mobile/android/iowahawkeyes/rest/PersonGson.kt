/*
 * Gson maps each key to the nullable field of the same name. Values that change by season come in
 * separate lists.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * One roster person; profile_fields are label/value pairs such as "Year" or "Height".
 */
class PersonGson {
    var id: Long? = null
    var type: String? = null
    var title: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var photo: String? = null
    var position: String? = null
    var gender: String? = null
    var permalink: String? = null
    var bio: String? = null
    var number: Int? = null
    var profile_fields: List<ProfileFieldGson>? = null
    var season_profile_fields: List<SeasonProfileGson>? = null
    var season_numbers: List<SeasonNumberGson>? = null
}

/**
 * Either part is null when its key is missing from the JSON.
 */
class ProfileFieldGson {
    var label: String? = null
    var value: String? = null
}
