/*
 * Drives page-by-page loading for a PagedList. An empty list fetches page 1. Reaching the last
 * loaded item works out the next page and fetches it in ioScope. Subclasses supply how to read
 * page numbers from an item, the stored last pagination and the fetch itself. Nothing is fetched
 * when the front is reached.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.util.Log

import androidx.paging.PagedList

import digital.wmt.mobile.android.iowahawkeyes.data.Pagination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The demarcation class of paged news post list that stands in the boundaries of
 * reaching the end or beginning of the global posts collection.
 */
abstract class PagedBoundaryCallback <T : Any> (
    private val ioScope: CoroutineScope
) : PagedList.BoundaryCallback<T>() {
    /**
     * An empty list starts at the first page; the fetch runs in ioScope, so this callback returns
     * at once.
     */
    override fun onZeroItemsLoaded() {
        Log.d(TAG, "onZeroItemsLoaded")
        ioScope.launch {
            fetchNewsFromServer(1)
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: T) {
        // Nothing to do when the front of the list is reached
    }

    override fun onItemAtEndLoaded(itemAtEnd: T) {
        val page = getPage(itemAtEnd)
        val pagesTotal = getPagesTotal(itemAtEnd)

        Log.d(TAG, "onItemAtEndLoaded: page[$page] pagesTotal[$pagesTotal]")

        if (null != page && null != pagesTotal) {
            val nextPage = page + 1
            Log.d(TAG, "onItemAtEndLoaded: got next page = $nextPage")
            when {
                // Example: an item from page 3 of 5 fetches page 4, while page 5 of 5 gives 6,
                // which is more than 5, so nothing is fetched.
                nextPage <= pagesTotal -> {
                    ioScope.launch {
                        fetchNewsFromServer(nextPage)
                    }
                }
            }
        }
        else {
            // With no page data on the item, the callback falls back to the stored last pagination
            // inside a coroutine, because getLastKnownPage suspends; with none stored, loading
            // restarts at page 1.
            ioScope.launch {
                val lastKnownPage = getLastKnownPage()

                if (null != lastKnownPage) {
                    Log.d(
                        TAG, "onItemAtEndLoaded: got last known page = %d of %d".format(
                            lastKnownPage.page,
                            lastKnownPage.totalPages
                        )
                    )
                    // This uses the same bound as above: page 2 of 2 gives 3, which is more than
                    // 2, so no fetch is made.
                    if (lastKnownPage.page + 1 <= lastKnownPage.totalPages) {
                        fetchNewsFromServer(lastKnownPage.page + 1)
                    }
                }
                else {
                    Log.d(TAG, "onItemAtEndLoaded: no last known page")
                    fetchNewsFromServer(1)
                }
            }
        }
    }

    abstract suspend fun getLastKnownPage(): Pagination?
    abstract fun getPage(item: T): Long?
    abstract fun getPagesTotal(item: T): Long?
    abstract suspend fun fetchNewsFromServer(page: Long)

    companion object {
        const val TAG = "PagedBoundaryCallback"
    }

}
