/*
 * One team's score, keyed by that team's number in the game.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class GameScoreGson {
    var team_number: Int? = null
    var score: Int? = null
}
