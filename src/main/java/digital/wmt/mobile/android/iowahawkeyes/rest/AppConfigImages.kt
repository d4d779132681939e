package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * Absolute image URLs of the config.
 */
class AppConfigImages {
    var splash_image: String? = null
    var logo_image: String? = null
    var logo_image_small: String? = null
}
