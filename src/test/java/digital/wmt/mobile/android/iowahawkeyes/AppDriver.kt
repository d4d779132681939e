package digital.wmt.mobile.android.iowahawkeyes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.GeofencingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.paciolan.mobileSDK.MobileSDK
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.ApiServer
import java.io.File

/**
 * Runs the app under Robolectric as a phone runs it: the stand-in API server on a free port (the app's base
 * URL points at it), the launcher's start of SplashActivity, and every activity the app starts after that.
 */
class AppDriver : AutoCloseable {
    val server: ApiServer = ApiServer.start(0)
    val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        System.setProperty("api.base.url", server.baseUrl())
        // a fresh install: Robolectric keeps statics from test to test, so the database singleton, lifecycle's
        // AndroidViewModelFactory (which holds the first test's Application) and the file provider's roots (the first
        // test's files dir) are dropped, and the stand-ins cleared
        val db = DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        (db.get(null) as DBHelper?)?.database?.close()
        db.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        FirebaseAuth.getInstance().reset()
        FirebaseMessaging.getInstance().reset()
        FirebaseAnalytics.getInstance(app).reset()
        GeofencingClient.clearRegisteredGeofences()
        MobileSDK.getInstance().reset()
    }

    /** The activity on top: the last one started that isn't finishing. */
    val current: Activity
        get() = controllers.map { it.get() }.last { !it.isFinishing }

    /** Starts the app from the launcher, with a push's extras where given. */
    fun launch(extras: Bundle? = null): AppDriver {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras?.let { intent.putExtras(it) }
        start(intent)
        return this
    }

    /** Starts the app on one of its deep links ("wmt-hawkeyesports://..."), as the system does. */
    fun deepLink(link: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, RootActivity::class.java))

    /** The text the share the app just offered sends, checked to come through the system's chooser as ACTION_SEND. */
    fun sharedText(): String? {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /** Lets the main looper and the app's background work run until [done] holds, following started activities. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName == app.packageName) {
                start(next)
                continue
            }
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; showing ${describe()}" }
            Thread.sleep(20)
        }
    }

    /** The fragment shown in the current activity: the navigation host's or the last one added. */
    val fragment: Fragment?
        get() {
            var fragments = (current as? FragmentActivity)?.supportFragmentManager?.fragments ?: return null
            var shown = fragments.lastOrNull { it.isVisible } ?: return null
            while (true) {
                fragments = shown.childFragmentManager.fragments
                shown = fragments.lastOrNull { it.isVisible } ?: return shown
            }
        }

    fun <T : View> view(id: Int): T = current.findViewById<T>(id)!!

    /** The texts a person sees on the current screen, in layout order. */
    fun texts(root: View = current.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView && root.text.isNotBlank() -> listOf(root.text.toString())
        else -> emptyList()
    }

    fun describe() = "${current.javaClass.simpleName} / ${fragment?.javaClass?.simpleName}: ${texts()}"

    /** Draws the current window into a PNG. */
    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }
}
