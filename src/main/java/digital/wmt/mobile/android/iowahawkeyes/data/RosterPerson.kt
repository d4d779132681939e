/*
 * Represents one roster member as nullable display values built from the REST person model.
 * fromGson picks a single season profile, lets its values win over the labelled general profile
 * fields, and takes the number from per-season entries before falling back to the person's own
 * number. fullName derives a display name and isEqual compares two instances property by property.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import digital.wmt.mobile.android.iowahawkeyes.rest.PersonGson
import digital.wmt.mobile.android.iowahawkeyes.rest.SeasonProfileGson

data class RosterPerson(
    val id: Long? = null,
    val type: String? = null,
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val photo: String? = null,
    val position: String? = null,
    val gender: String? = null,
    val permalink: String? = null,
    val bio: String? = null,
    val number: Int? = null,
    val jerseyNumber: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val hometown: String? = null,
    val highSchool: String? = null,
    val year: String? = null,
    val batting: String? = null,
    val bt: String? = null,
    val hr: String? = null,
    val rbi: String? = null,
    val runs: String? = null
) {

    /**
     * A non-null title wins even when blank, so a title of only spaces yields an empty name;
     * otherwise first and last names are trimmed and joined, e.g. " Ann " and null give "Ann",
     * with the outer trim removing the space left by the missing part.
     */
    val fullName: String
        get() {
            if (title != null) {
                return title.trim()
            }
            return "${firstName?.trim().orEmpty()} ${lastName?.trim().orEmpty()}".trim()
        }

    companion object {
        fun fromGson(gson: PersonGson, seasonId: Long? = null): RosterPerson {
            // With a season id, only a profile whose season_id matches is used, so a missing
            // season gives null and the season-specific fields below fall back to profile fields
            // or stay null; without an id, the first profile in the list is taken.
            val sp: SeasonProfileGson? = if (seasonId != null) {
                gson.season_profile_fields?.firstOrNull { it.season_id == seasonId }
            } else {
                gson.season_profile_fields?.firstOrNull()
            }

            // Labels are matched exactly and case-sensitively, and these values are used only
            // where the season profile lacks the same field.
            val pfYear   = gson.profile_fields?.firstOrNull{ it.label=="Year"   }?.value
            val pfHeight = gson.profile_fields?.firstOrNull{ it.label=="Height" }?.value
            val pfWeight = gson.profile_fields?.firstOrNull{ it.label=="Weight" }?.value
            val pfBT     = gson.profile_fields?.firstOrNull{ it.label=="B/T"    }?.value

            // Position is never null: a blank top-level position falls to the trimmed season
            // profile position, e.g. "  " and "G " give "G", and to an empty string if both are
            // missing.
            val pos = gson.position?.trim().orEmpty().ifBlank { sp?.position?.trim().orEmpty() }

            // A matching season entry decides the number, even when its number is null
            val sid = seasonId ?: -1L
            val seasonNumber = gson.season_numbers?.firstOrNull { it.season_id == sid }
            val number = if (seasonNumber != null) seasonNumber.number else gson.number

            return RosterPerson(
                id           = gson.id,
                type         = gson.type,
                title        = gson.title,
                firstName    = gson.first_name,
                lastName     = gson.last_name,
                photo        = gson.photo,
                gender       = gson.gender,
                permalink    = gson.permalink,
                bio          = gson.bio,
                jerseyNumber = sp?.jersey_number,
                position     = pos,
                height       = sp?.height ?: pfHeight,
                weight       = sp?.weight ?: pfWeight,
                hometown     = sp?.hometown,
                highSchool   = sp?.high_school,
                year         = sp?.year ?: pfYear,
                batting      = sp?.batting,
                bt           = sp?.bt ?: pfBT,
                hr           = sp?.hr,
                rbi          = sp?.rbi,
                runs         = sp?.runs,
                number       = number
            )
        }
    }

    /**
     * Returns false for null; otherwise compares the listed properties one by one with their own
     * equals.
     */
    fun isEqual(other: RosterPerson?): Boolean {
        if (other == null) return false
        return  this.id == other.id &&
                this.type == other.type &&
                this.title == other.title &&
                this.firstName == other.firstName &&
                this.lastName == other.lastName &&
                this.photo == other.photo &&
                this.position == other.position &&
                this.gender == other.gender &&
                this.permalink == other.permalink &&
                this.bio == other.bio &&
                this.jerseyNumber == other.jerseyNumber &&
                this.height == other.height &&
                this.weight == other.weight &&
                this.hometown == other.hometown &&
                this.highSchool == other.highSchool &&
                this.year == other.year &&
                this.batting == other.batting &&
                this.bt == other.bt &&
                this.hr == other.hr &&
                this.rbi == other.rbi &&
                this.runs == other.runs
    }
}
