/*
 * Gson wrapper with one nullable nested block, null when JSON omits it.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class TeamLogo {
    var T1:T1Block? = null
}
