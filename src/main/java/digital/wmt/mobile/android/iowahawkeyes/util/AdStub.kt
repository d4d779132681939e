/*
 * Declares an empty class with no members, fields or behavior.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

class AdStub
