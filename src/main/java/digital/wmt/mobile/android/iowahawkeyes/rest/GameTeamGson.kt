/*
 * Nullable team fields, where team_number links a team to its score entries.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class GameTeamGson {
    var team_number: Int? = null
    var team_name: String? = null
    var team_nickname: String? = null
    var team_id: Int? = null
    var team_code: String? = null
    var team_logo: TeamLogo? = null
}
