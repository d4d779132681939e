// Stand-in for paging-runtime-ktx 2.1.x (not served here): the `toLiveData` extension, built on the
// real LivePagedListBuilder from paging-runtime.
package androidx.paging

import androidx.lifecycle.LiveData
import java.util.concurrent.Executor

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    pageSize: Int,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor? = null
): LiveData<PagedList<Value>> {
    val builder = LivePagedListBuilder<Key, Value>(this, pageSize)
        .setInitialLoadKey(initialLoadKey)
        .setBoundaryCallback(boundaryCallback)
    if (fetchExecutor != null) {
        builder.setFetchExecutor(fetchExecutor)
    }
    return builder.build()
}
