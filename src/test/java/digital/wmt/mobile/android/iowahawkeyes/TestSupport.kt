package digital.wmt.mobile.android.iowahawkeyes

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer

/**
 * Starts the stand-in API server on a free port and points the app's base URL at it; the app's
 * database singleton and the subscribed topics start afresh for each test.
 */
class ApiServerRule : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        val instance = DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        (instance.get(null) as DBHelper?)?.database?.close()
        instance.set(null, null)
        FirebaseMessaging.getInstance().reset()
    }

    override fun after() {
        server.stop()
        System.clearProperty("api.base.url")
    }
}

/** Observes on the main looper until a value satisfies the condition (Room loads on its own threads). */
fun <T> LiveData<T>.await(condition: (T?) -> Boolean = { it != null }): T? {
    val observer = androidx.lifecycle.Observer<T> { }
    observeForever(observer)
    try {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("LiveData never met the condition; last value: $value")
    } finally {
        removeObserver(observer)
    }
}
