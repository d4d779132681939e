/*
 * Gson-mapped news image; the JSON key url fills image, and isEqual compares image and alt.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import com.google.gson.annotations.SerializedName

data class NewsImage(
    @SerializedName("url") var image: String,
    var alt: String?
) {
    fun isEqual(other: NewsImage): Boolean {
        return image == other.image && alt == other.alt
    }
}
