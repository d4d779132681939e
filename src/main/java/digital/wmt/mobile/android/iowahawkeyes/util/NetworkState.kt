package digital.wmt.mobile.android.iowahawkeyes.util

/**
 * A network status holder class to remember the status quo on a specific network ongoing process.
 *
 * such as if currently fetching news posts from remote server is loading, success, or error
 */
class NetworkState private constructor(val status : Status, val message : String? = null) {
    val isLoading : Boolean get() = status === Status.LOADING
    val isSuccess : Boolean get() = status === Status.SUCCESS
    /**
     * Identity comparison against the shared status constants; LOADING_MORE gives false for all
     * three flags.
     */
    val isError   : Boolean get() = status === Status.ERROR

    companion object {
        val SUCCESS      = NetworkState(Status.SUCCESS)
        val LOADING      = NetworkState(Status.LOADING)
        val LOADING_MORE = NetworkState(Status.LOADING_MORE)

        /**
         * Only error states carry a message; the shared constants keep it null.
         */
        fun error(message: String?) = NetworkState(Status.ERROR, message)
    }
}
