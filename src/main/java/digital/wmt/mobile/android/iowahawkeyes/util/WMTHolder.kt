/*
 * Base RecyclerView holder over a view binding's root; subclasses fill its views for one item in
 * bind.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class WMTHolder<T>(binding: ViewBinding): RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
