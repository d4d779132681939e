/*
 * Turns a live game stats payload, deserialized from JSON with every field nullable, into display
 * strings. periodText and clockText both check match_status first, so a finished or called-off
 * match hides the clock and overrides the period text. Only after that does periodText look at
 * period.type and then period.current. Teams are read by position, and scores are joined to a team
 * by equal team_number rather than by array order.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import java.util.Locale

class GameStatsWmtGson {
    var clock: String? = null
    var shot_clock: String? = null
    var match_status: String? = null
    var period: GamePeriodGson? = null
    var teams: Array<GameTeamGson>? = null;
    var scores: Array<GameScoreGson>? = null;

    /**
     * Only a trimmed, case-folded value of 1 through 9 gets a suffix, so " 2 " gives "2nd" and "7"
     * gives "7th"; anything else, such as "10", "OT" or an empty string, comes back exactly as
     * passed, untrimmed.
     */
    private fun getFormattedPeriod(unformattedPeriod:String):String {
        when (unformattedPeriod.trim().lowercase(Locale.US)) {
            "1" -> return "1st"
            "2" -> return "2nd"
            "3" -> return "3rd"
            "4", "5", "6", "7", "8", "9" -> return unformattedPeriod.trim() + "th"
        }
        return unformattedPeriod
    }

    val periodText: String get() {
        when (match_status?.lowercase(Locale.US)) {
            "periodbreak" -> {
                // With period.current null this builds " Period Break", which trim turns into
                // "Period Break".
                return (getFormattedPeriod(period?.current ?: "") + " Period Break").trim()
            }

            "finished", "complete" -> {
                return "Final"
            }

            "rescheduled", "cancelled", "delayed" -> {
                return ""
            }
        }
        // Reached only for other or null statuses, where the period type wins over the period
        // number.
        when (period?.type?.lowercase(Locale.US)) {
            "penaltyshootout" -> {
                return "Penalty"
            }

            "extratime" -> {
                return "Extra Time"
            }
        }
        return (getFormattedPeriod(period?.current ?: ""))
    }

    val clockText: String? get() {
        when (match_status?.lowercase(Locale.US)) {
            "finished", "complete" -> return null
            "rescheduled", "cancelled", "delayed" -> return null
        }
        return getFormattedClock(clock)
    }

    /**
     * "12:34:56" becomes "12:34", while "12:34" and null pass through unchanged.
     */
    private fun getFormattedClock(input:String?):String? {
        var formattedClock = input
        try {
            if (input != null) {
                val timeParts = input.split(":")
                if (timeParts.size == 3) {
                    // A three-part clock keeps only its first two parts.
                    formattedClock = "${timeParts[0]}:${timeParts[1]}"
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        return formattedClock
    }

    val team1Name:String? get() {
        return teams?.getOrNull(0)?.team_code
    }

    val team2Name:String? get() {
        return teams?.getOrNull(1)?.team_code
    }

    val team1Logo:String? get() {
        return teams?.getOrNull(0)?.team_logo?.T1?.url
    }

    val team2Logo:String? get() {
        return teams?.getOrNull(1)?.team_logo?.T1?.url
    }

    val team1Score:String? get() {
        // A team whose team_number is null matches the first score whose team_number is also null.
        val team1 = teams?.getOrNull(0) ?: return null
        return scores?.find { it.team_number == team1.team_number }?.score?.toString()
    }

    val team2Score:String? get() {
        val team2 = teams?.getOrNull(1) ?: return null
        return scores?.find { it.team_number == team2.team_number }?.score?.toString()
    }
}
