/*
 * Pairs a mutable index with a name for a home block.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

data class IndexedHomeBlock(var index: Int, var name: String)
