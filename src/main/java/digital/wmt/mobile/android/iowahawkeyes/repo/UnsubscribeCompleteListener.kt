/*
 * Completion callback for a topic unsubscribe task. It logs the topic at debug level on success
 * and at error level otherwise, without reading the task's exception.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class UnsubscribeCompleteListener(private val topic: String) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if(task.isSuccessful)
            Log.d("NotifUtils", "Unsubscribed from $topic")
        else
            Log.e("NotifUtils", "Failed to unsubscribed from $topic")
    }
}
