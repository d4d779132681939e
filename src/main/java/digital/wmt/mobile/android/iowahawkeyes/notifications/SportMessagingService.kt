/*
 * Handles incoming Firebase push messages by reporting them and then opening the app on the
 * message's target. onMessageReceived reads its keys from the data map. With a push id, it sends
 * delivered and opened feedback to the server on the IO scope. With a title, it records received
 * and opened analytics events. It then always passes the click action and value to
 * RootActivity.startActivity.
 */
package digital.wmt.mobile.android.iowahawkeyes.notifications

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import digital.wmt.mobile.android.iowahawkeyes.RootActivity
import digital.wmt.mobile.android.iowahawkeyes.rest.PushMessageStats
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportMessagingService: FirebaseMessagingService() {
    companion object {
        const val TAG = "SportMessagingService"
    }
    private val ioScope = CoroutineScope(Dispatchers.IO)
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "onMessageReceived: ${message.messageId}")

        val clickAction = message.data["click_action"]
        val clickActionVal = message.data["click_action_value"]
        val pushNotificationId = message.data["_push_notification_id"]

        pushNotificationId?.also {
            val client = RestClient()
            // Both feedback calls share one coroutine and run in order, and this launch does not
            // hold up the rest of the handler.
            ioScope.launch {
                client.pushFeedback(pushNotificationId, PushMessageStats.STATUS_DELIVERED)
                client.pushFeedback(pushNotificationId, PushMessageStats.STATUS_OPENED)
            }
        }

        val pushNotificationTitle = message.data["message_title"]
        pushNotificationTitle?.also {
            Analytics.pushReceived(pushNotificationId, pushNotificationTitle, this)
            Analytics.pushOpened(pushNotificationId, pushNotificationTitle, this)
        }

        // Reached even when both click keys are missing, in which case nulls are passed.
        RootActivity.startActivity(clickAction, clickActionVal, this)
    }

    override fun onNewToken(token: String) {
    }
}
