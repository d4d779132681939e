/*
 * A typed block of a custom page, holding its named fields.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class CSBlock {
    var type: String? = null
    var fields: List<CSField>? = null
}
