/*
 * Pairs a push message id with a status type; companion constants name two status values.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

data class PushMessageStats(
        var message_id: String? = null,
        var type: String? = null) {

    companion object {
        const val STATUS_OPENED = "opened"
        const val STATUS_DELIVERED = "delivered"
    }
}
