/*
 * The background image of a custom page block, by URL.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class CSImage {
    var url: String? = null
}
