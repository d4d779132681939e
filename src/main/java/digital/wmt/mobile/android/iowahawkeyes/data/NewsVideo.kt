/*
 * Video attached to news; isEqual holds only when url, type and excerpt all match.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

data class NewsVideo(
    var url: String,
    var type: String?,
    var excerpt: String?
) {
    fun isEqual(other: NewsVideo): Boolean {
        return url == other.url && type == other.type && excerpt == other.excerpt
    }
}
