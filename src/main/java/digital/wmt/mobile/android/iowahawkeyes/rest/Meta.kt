/*
 * Wraps pagination details, and the custom accessors only store and return the field.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class Meta {
    var pagination: PaginationGson? = null
        get() = field
        set(value) {
            field = value
        }
}
