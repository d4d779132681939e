package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * One broadcast link of an event.
 */
data class Broadcast(
    val title: String?,
    val link: String?,
    val icon: String?
)
