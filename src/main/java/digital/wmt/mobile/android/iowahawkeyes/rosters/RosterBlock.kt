/*
 * Groups people under an optional heading, shown as one section in the block list.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson

data class RosterBlock(
    val title: String? = null,
    val data: List<RosterPerson>
)
