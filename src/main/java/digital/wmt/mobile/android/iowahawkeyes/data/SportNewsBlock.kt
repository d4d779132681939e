/*
 * Flattens a sport and one of its news stories into a single mutable row, with a field-by-field
 * check that the diff callback uses to detect content changes.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import org.threeten.bp.LocalDate

data class SportNewsBlock(var sportId: Long,
                          var sportName: String?,
                          var newsId: Long,
                          var newsTitle: String?,
                          var newsDate: LocalDate?,
                          var newsExcerpt: String?,
                          var newsImageUrl: String?,
                          var newsUrl: String?,
                          var newsFormat: String?) {

    fun isEqual(other: SportNewsBlock): Boolean {
        // Covers all nine constructor properties, so it matches the generated equals; two null
        // values in the same field count as equal.
        return sportId == other.sportId &&
                sportName == other.sportName &&
                newsId == other.newsId &&
                newsTitle == other.newsTitle &&
                newsDate == other.newsDate &&
                newsExcerpt == other.newsExcerpt &&
                newsImageUrl == other.newsImageUrl &&
                newsUrl == other.newsUrl &&
                newsFormat == other.newsFormat
    }
}
