/*
 * Holds a single URL read from the server's JSON.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class T1Block {
    var url: String? = null
}
