/*
 * Completion callback for a topic subscription task. It logs success at debug level and failure at
 * error level, naming the topic given to the constructor.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class SubscribeCompleteListener(private val topic: String): OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if(task.isSuccessful)
            Log.d("NotifUtils", "Subscribed to $topic")
        else
            Log.e("NotifUtils", "Failed to subscribe to $topic")
    }
}
