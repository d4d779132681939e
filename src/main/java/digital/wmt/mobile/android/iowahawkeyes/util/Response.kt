package digital.wmt.mobile.android.iowahawkeyes.util

/**
 * Data for the screen together with the state of the load that produced it.
 */
class Response<T>(val mStatus: Status, val mData: T?) {
    companion object {
        fun <T> loading(data: T?): Response<T> = Response(Status.LOADING, data)
        fun <T> loadingMore(data: T?): Response<T> = Response(Status.LOADING_MORE, data)
        fun <T> success(data: T?): Response<T> = Response(Status.SUCCESS, data)
        fun <T> error(data: T?): Response<T> = Response(Status.ERROR, data)
    }
}
