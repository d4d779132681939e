package digital.wmt.mobile.android.iowahawkeyes.util

/**
 * The state of a load: running, running for a further page, done, or failed.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    LOADING_MORE
}
