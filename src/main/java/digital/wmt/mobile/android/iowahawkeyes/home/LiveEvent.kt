package digital.wmt.mobile.android.iowahawkeyes.home

import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory

/**
 * A game in progress from a home page block. dateFrom and dateTo bound the time it is shown, in
 * "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"; provider "wmt" marks a block with a live scoreboard, whose
 * team, score, period and time values come from the game's stats.
 */
data class LiveEvent(
    val event: EventWithCategory?,
    val dateFrom: String?,
    val dateTo: String?,
    val title: String?,
    val provider: String,
    val imageUrl: String? = null,
    val eventTitle: String? = null,
    val blockTitle: String? = null,
    val isTitleDisplayed: Boolean = true,
    val isScoreDisplayed: Boolean = true
) {
    var team1Code: String? = null
    var team2Code: String? = null
    var team1LogoUrl: String? = null
    var team2LogoUrl: String? = null
    var team1Score: String? = null
    var team2Score: String? = null
    var period: String? = null
    var time: String? = null
    var isFirstItem: Boolean = false
    var isLastItem: Boolean = false

    /**
     * Compares the block's values and the scoreboard, so new stats count as a change.
     */
    fun isEqual(other: LiveEvent): Boolean {
        return this == other &&
                team1Code == other.team1Code &&
                team2Code == other.team2Code &&
                team1LogoUrl == other.team1LogoUrl &&
                team2LogoUrl == other.team2LogoUrl &&
                team1Score == other.team1Score &&
                team2Score == other.team2Score &&
                period == other.period &&
                time == other.time &&
                isFirstItem == other.isFirstItem &&
                isLastItem == other.isLastItem
    }
}
