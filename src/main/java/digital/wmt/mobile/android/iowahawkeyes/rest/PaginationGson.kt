/*
 * Paging counters of a list response: pages, item totals and page size.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class PaginationGson {
    var current_page: Long? = null
    var total_pages: Long? = null
    var total: Long? = null
    var count: Long? = null
    var per_page: Long? = null
}
