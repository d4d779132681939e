/*
 * The event a custom page field points to, by its ID.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class CSEvent {
    var ID: Long? = null
}
