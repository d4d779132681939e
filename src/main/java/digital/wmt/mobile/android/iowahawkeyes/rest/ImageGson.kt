/*
 * An image whose JSON "url" key is read into image, with alt text.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import com.google.gson.annotations.SerializedName

class ImageGson {
    @SerializedName("url") var image: String? = null
    var alt: String? = null
}
