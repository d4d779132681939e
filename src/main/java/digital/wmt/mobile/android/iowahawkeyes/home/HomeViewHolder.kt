package digital.wmt.mobile.android.iowahawkeyes.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder for the home list; each subclass binds an item of type T.
 */
abstract class HomeViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView){
    /**
     * With `in T`, a holder for a supertype can stand where one for a subtype is expected.
     */
    abstract fun bind(item: T)
}
